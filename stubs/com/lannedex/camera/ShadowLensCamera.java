package com.lannedex.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the camera, a device: a Robolectric shadow of android.hardware.Camera whose
 * takePicture hands the JPEG callback the JPEG of the picture set in {@link #sees}.
 */
@Implements(Camera.class)
public class ShadowLensCamera extends ShadowCamera {

	/** What the lens sees. */
	public static Bitmap sees;

	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		sees.compress(Bitmap.CompressFormat.JPEG, 90, out);
		jpeg.onPictureTaken(out.toByteArray(), camera);
	}
}
