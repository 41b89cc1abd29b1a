/*
 * Builds the home screen fragment: it inflates the layout, shows a short HTML blurb in a WebView
 * over a transparent background, and makes the create tile launch the camera screen.
 */
package com.lannedex.getbacktogether;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.lannedex.camera.OpenCameraScreen;

public class Accueil extends SherlockFragment {

	private Context context;

	public WebView webview;
	public RelativeLayout createslaps;
	public RelativeLayout loadslaps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accueil, container, false);
		// The inflated view's context is kept in a field so the click listener below can still
		// start activities after this method has returned.
		context = view.getContext();

		webview = (WebView) view.findViewById(R.id.webview);

		String thehtml = "<center style='color:#ffffff;'>Des photos <b style='font-size:15px' >souvenir</b > qui vous tiennent à coeur ?</br> Utilisez Timeback pour <b style='font-size:15px' >recréer</b> ces moment</center>";

		// A transparent background lets the layout behind the WebView show through around the
		// white text.
		webview.setBackgroundColor(Color.TRANSPARENT);
		// Loaded as data, not as a URL, so the hash sign and the accented characters stay.
		webview.loadDataWithBaseURL(null, thehtml, "text/html", "UTF-8", null);

		createslaps = (RelativeLayout) view.findViewById(R.id.createslaps);
		loadslaps = (RelativeLayout) view.findViewById(R.id.loadslaps);

		createslaps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent openCamera = new Intent(context, OpenCameraScreen.class);
				// The camera screen is started through the stored context with NEW_TASK set, so
				// the start works whatever kind of context the view carries.
				openCamera.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(openCamera);
			}
		});

		return view;
	}
}
