/*
 * Shows an album's first and last pictures, lets the user caption them through a dialog opened at
 * start, and shares a snapshot of the composed layout. onCreate needs the pathalbum extra and a
 * decodable firstpicture.jpg; the share tile writes the layout to photoshare.jpg in the album
 * folder and offers it to a send chooser.
 */
package com.lannedex.getbacktogether;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharePicture extends SherlockActivity {

	private Bundle extra;

	public String path;
	public String firstimage;
	public String lastimage;

	public TextView firstTxt;
	public TextView lastTxt;

	public RelativeLayout share;
	public RelativeLayout layout;

	public Bitmap BitmapFirst;
	public Bitmap BitmapLast; 
	public ImageView FirstPicture;
	public ImageView LastPicture;

	public EditText firstinput;
	public EditText lastinput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		setContentView(R.layout.portraitpicture);
		
		extra = getIntent().getExtras();
		// Started without extras, extra is null and this throws; callers pass the album folder
		// under pathalbum.
		path = extra.getString("pathalbum");

		firstimage = path + "/firstpicture.jpg";
		lastimage = path + "/lastpicture.jpg";

		// Both pictures are decoded at full size, and decodeFile returns null for a missing or
		// undecodable file. The first picture's shape picks the layout: width less than height
		// gives portrait, so a square picture gets landscape.
		BitmapFirst = BitmapFactory.decodeFile(firstimage);
		BitmapLast = BitmapFactory.decodeFile(lastimage);

		//Layout
		if (BitmapFirst.getWidth() < BitmapFirst.getHeight())
			setContentView(R.layout.portraitpicture);
		else 
			setContentView(R.layout.landscapepicture);
		
		//Picture
		FirstPicture = (ImageView)findViewById(R.id.firstpicture);
		LastPicture = (ImageView)findViewById(R.id.lastpicture);
		FirstPicture.setImageBitmap(BitmapFirst);
		LastPicture.setImageBitmap(BitmapLast);
		
		//Buton
		share = (RelativeLayout)findViewById(R.id.share);
		layout = (RelativeLayout)findViewById(R.id.image);
		// These labels must be found before DialogAnne runs, because its OK button writes the
		// typed captions into them.
		firstTxt = (TextView)findViewById(R.id.firsttxt);
		lastTxt = (TextView)findViewById(R.id.lasttxt);
		
		//Dialog name anne
		DialogAnne();
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GeneratePhoto();
			}
		});        
	}
	

	public void GeneratePhoto () {

		// Capture the layout as a bitmap
		layout.setDrawingCacheEnabled(true);

		// The drawing cache holds the layout as currently drawn, captions included, and is turned
		// off again once the bitmap has been made from it.
		Bitmap bitmap = Bitmap
				.createBitmap(layout.getDrawingCache());

		layout.setDrawingCacheEnabled(false);

		// Write the bitmap to photoshare.jpg in the album folder
		File mediaFile = new File(path + "/photoshare.jpg");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mediaFile);
			// Each share overwrites photoshare.jpg at quality 100; a failed compress or any
			// exception returns before the share intent, and the finally block closes the stream
			// on every path.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String link = path + "/photoshare.jpg";
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + link));
		startActivity(Intent.createChooser(share, "Share Image"));
	}
		
	private void DialogAnne () {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);

		firstinput = (EditText)dialog.findViewById(R.id.firsttxt);
		lastinput = (EditText)dialog.findViewById(R.id.lasttxt);

		// set the custom dialog button
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		// If button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				firstTxt.setText(firstinput.getText().toString());
				lastTxt.setText(lastinput.getText().toString());
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item finishes the activity; only the home (up) button reports the event as
		// handled.
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				return true;
	
			default:
				finish();
				return false;
		}
	}
}
