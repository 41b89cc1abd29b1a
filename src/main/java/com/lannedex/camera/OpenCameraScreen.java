/*
 * Opens the device camera on resume and releases it on pause, and starts the preview once the
 * preview surface exists. A click on capture takes a JPEG, with this activity as the JPEG
 * callback. onPictureTaken then picks the first unused folder name under getbacktogether on
 * external storage for today's date, creates that folder, writes the picture there as
 * firstpicture.jpg and finishes. Subclasses can replace onPictureTaken and reuse write, calque and
 * capture.
 */
package com.lannedex.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lannedex.getbacktogether.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera screen: its picture is the firstpicture.jpg of a new album, getbacktogether/dd_MM_yyyy_N
 * with N counting that day's albums; the screen then closes.
 */
public class OpenCameraScreen extends SherlockActivity implements SurfaceHolder.Callback,
		Camera.PictureCallback {

	public Camera camera;
	public ImageView calque;
	public Button capture;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);

		((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
		calque = (ImageView) findViewById(R.id.calque);
		capture = (Button) findViewById(R.id.capture);

		capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The shutter and raw callbacks are null, so only onPictureTaken receives data,
				// and only as JPEG bytes; camera must already be open, which onResume does.
				camera.takePicture(null, null, OpenCameraScreen.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened each time the screen comes to the front and released each time it
		// leaves, so it is held only while visible.
		camera = Camera.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		camera.release();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// This uses the camera opened in onResume. If attaching the display throws, the
			// exception is printed and no preview starts.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Locale.US keeps the date digits ASCII, so folder names stay the same whatever the device
		// language.
		String today = new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date());
		File album;
		int n = 0;
		// n starts at 1 and grows until a name is free: with 12_05_2014_1 and 12_05_2014_2 already
		// present, the album becomes 12_05_2014_3.
		do {
			n++;
			album = new File(Environment.getExternalStorageDirectory(), "getbacktogether/" + today + "_" + n);
		} while (album.exists());
		// mkdirs also creates the getbacktogether folder on first use; its result is not checked.
		album.mkdirs();

		write(data, new File(album, "firstpicture.jpg"));
		// The screen closes after one picture, so each visit makes exactly one album.
		finish();
	}

	/** Writes the camera's JPEG to file. */
	protected void write(byte[] data, File file) {
		try {
			// A failed write is printed only; the caller is not told.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
