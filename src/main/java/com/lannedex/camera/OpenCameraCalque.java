package com.lannedex.camera;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;

import com.lannedex.getbacktogether.SharePicture;

import java.io.File;

/**
 * The camera screen with the album's first picture laid half transparent over the preview, so
 * that the new picture lines up with it. The picture is the album's lastpicture.jpg, then
 * SharePicture opens on the album.
 */
public class OpenCameraCalque extends OpenCameraScreen {

	public String path;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("pathalbum");
		calque.setImageBitmap(BitmapFactory.decodeFile(path + "/firstpicture.jpg"));
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		write(data, new File(path, "lastpicture.jpg"));

		Intent share = new Intent(this, SharePicture.class);
		share.putExtra("pathalbum", path);
		startActivity(share);
	}
}
