/*
 * Lists the album folders found under getbacktogether on external storage and lets the user open
 * the camera screen to start a new album. The paths, list view, context and adapter sit in static
 * fields, so getlistProject relies on onCreateView having set the list view and context first, and
 * each call appends to whatever albumPaths holds at that moment.
 */
package com.lannedex.getbacktogether;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.lannedex.camera.OpenCameraScreen;

import java.io.File;
import java.util.ArrayList;

public class ListAlbum extends SherlockFragment {

	private RelativeLayout createslaps;
	View rootView;
	private static ArrayList<String> albumPaths = new ArrayList<String>();

	private static ListView listview;
	private static Context context;

	private static ListViewAdapter adapter;
	private static File[] listFile;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.listalbum, container, false);

		listview = (ListView) rootView.findViewById(R.id.listview);
		createslaps = (RelativeLayout) rootView.findViewById(R.id.RelativeLayout01);

		context = rootView.getContext();

		getlistProject();

		createslaps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent openCamera = new Intent(context, OpenCameraScreen.class);
				openCamera.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(openCamera);
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Swaps in a fresh empty list; the adapter already set keeps its reference to the old
		// list, and the next getlistProject call fills this new one.
		albumPaths = new ArrayList<String>();
		System.out.println("resss");
	}

	public static void getlistProject() {
		File f = new File(Environment.getExternalStorageDirectory(),
				"getbacktogether");
		// If the folder is absent, no paths are added, but an adapter is still built and set over
		// the current list.
		if (f.isDirectory()) {
			listFile = f.listFiles();

			for (int i = 0; i < listFile.length; i++) {
				albumPaths.add(listFile[i].getAbsolutePath());
			}
		}

		adapter = new ListViewAdapter(context, albumPaths);
		listview.setAdapter(adapter);
	}
}
