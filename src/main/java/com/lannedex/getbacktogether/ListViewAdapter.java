/*
 * Turns album folder paths into list rows, each showing a title cut from the folder name and a
 * reduced cover read from that folder's firstpicture.jpg. Every row is inflated anew, and tapping
 * a row starts OpenCameraCalque with that album's path under pathalbum.
 */
package com.lannedex.getbacktogether;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedex.camera.OpenCameraCalque;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<String> data;
	String albumPath = "";
	int etat = 0;

	public ListViewAdapter(Context context, ArrayList<String> albumPaths) {
		this.context = context;
		this.data = albumPaths;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.itemalbum, parent, false);

		albumPath = data.get(position);

		ImageView couverture = (ImageView) itemView
				.findViewById(R.id.couverture);
		TextView titre = (TextView) itemView.findViewById(R.id.titre);

		// x + 16 skips the 15-character folder name plus the slash after it; for
		// /sdcard/getbacktogether/aa_bb_cccc_x, x is 8 and the substring from 24 is aa_bb_cccc_x.
		int x = albumPath.trim().indexOf("getbacktogether");
		String album_title = albumPath.substring(x + 16, albumPath.length());

		// The cover path is rebuilt from the storage root and the extracted folder name rather
		// than taken from albumPath directly.
		String pathimage = Environment.getExternalStorageDirectory().getPath() + "/getbacktogether/" + album_title + "/firstpicture.jpg";

		// The title keeps the first ten characters with underscores turned into dots, so
		// aa_bb_cccc_x shows as aa.bb.cccc; a folder name shorter than ten characters makes
		// substring throw.
		album_title = album_title.substring(0, 10).replace('_', '.');
		titre.setText(album_title);

		File imgFile = new File(pathimage);

		// A missing cover raises FileNotFoundException, an IOException, which is caught so the row
		// simply shows no image.
		try {
			FileInputStream fis = new FileInputStream(imgFile);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of each dimension, so a 3200x2400 photo becomes 400x300,
			// keeping row thumbnails small in memory.
			options.inSampleSize = 8;
			options.inPurgeable = true;
			options.inScaled = true;

			Bitmap bm = BitmapFactory.decodeStream(fis, null, options);

			fis.close();
			couverture.setImageBitmap(bm);
		} catch (IOException e) {
			e.printStackTrace();
		}

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// albumPath holds whichever row was bound last, so the path is read again for this
				// row's own position.
				albumPath = data.get(position);
				Intent openCalque = new Intent(context, OpenCameraCalque.class);
				openCalque.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				openCalque.putExtra("pathalbum", albumPath);	
				context.startActivity(openCalque);
			}
		});

		return itemView;
	}
}
