/*
 * Drives the app's screens under Robolectric, reading and writing albums under getbacktogether on
 * the simulated external storage. Pictures come from blank bitmaps of chosen sizes, so each file
 * is told apart by its width or height. Camera tests set ShadowLensCamera.sees before clicking
 * capture, and the click then runs the screen's onPictureTaken at once. Started activities are
 * checked through the shadow's next-started intent and its pathalbum extra.
 */
package com.lannedex.getbacktogether;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannedex.camera.OpenCameraCalque;
import com.lannedex.camera.OpenCameraScreen;
import com.lannedex.camera.ShadowLensCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private final File root = new File(Environment.getExternalStorageDirectory(), "getbacktogether");

	/** Writes a w x h JPEG into dir and returns dir. */
	private static File jpeg(File dir, String name, int w, int h) throws IOException {
		// The folder is created first and returned, so calls can chain to write two files into one
		// album, as share does.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return dir;
	}

	@Test
	public void homeTabOpensTheCameraScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The home tab is selected on launch, so createslaps belongs to the Accueil fragment
		// shown.
		assertEquals(0, main.getSupportActionBar().getSelectedNavigationIndex());
		main.findViewById(R.id.createslaps).performClick();
		assertEquals(OpenCameraScreen.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView albums(MainActivity main) {
		main.getSupportActionBar().setSelectedNavigationItem(1);
		// Selecting the tab only queues the fragment change; idling the main looper runs it, so
		// listview exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) main.findViewById(R.id.listview);
	}

	@Test
	public void albumsTabListsTheFoldersAndOpensTheCalque() throws IOException {
		Map<String, String> expected = new HashMap<>();
		// Per these values, folder 12_05_2014_a shows as title 12.05.2014: underscores become dots
		// and the suffix is dropped.
		expected.put("12.05.2014", jpeg(new File(root, "12_05_2014_a"), "firstpicture.jpg", 40, 30).getPath());
		expected.put("03.11.2020", jpeg(new File(root, "03_11_2020_b"), "other.jpg", 40, 30).getPath());

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = albums(main);
		Map<String, String> rows = new HashMap<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built straight from the adapter, so every album is checked whether or not
			// it is on screen.
			View row = list.getAdapter().getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.titre)).getText().toString();
			// Only the album with a firstpicture.jpg has a cover.
			assertEquals(title.equals("12.05.2014"),
					((ImageView) row.findViewById(R.id.couverture)).getDrawable() != null);
			row.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(OpenCameraCalque.class.getName(), next.getComponent().getClassName());
			// Keying by title makes the comparison independent of the list's order.
			rows.put(title, next.getStringExtra("pathalbum"));
		}
		assertEquals(expected, rows);
	}

	@Test
	public void albumsTabIsEmptyWithoutTheFolder() {
		// Nothing is written under root here, and the list must then have no rows.
		assertEquals(0, albums(Robolectric.setupActivity(MainActivity.class)).getCount());
	}

	@Test
	public void cameraScreenStartsOneAlbumAPicture() {
		// A 40-wide picture lets each saved firstpicture.jpg be recognised by its width.
		ShadowLensCamera.sees = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		OpenCameraScreen screen = Robolectric.setupActivity(OpenCameraScreen.class);
		screen.capture.performClick();
		// The first album's name is taken, so this click must make a second folder, ending _2.
		screen.capture.performClick(); // the same day

		File[] albums = root.listFiles();
		assertEquals(2, albums.length);
		for (File album : albums) {
			assertTrue(album.getName().startsWith(new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date())));
			assertEquals(40, BitmapFactory.decodeFile(album + "/firstpicture.jpg").getWidth());
		}
		assertTrue(screen.isFinishing());
	}

	@Test
	public void calqueScreenTakesTheLastPictureAndOpensTheShare() throws IOException {
		String album = jpeg(root, "firstpicture.jpg", 40, 30).getPath();
		OpenCameraCalque screen = Robolectric.buildActivity(OpenCameraCalque.class,
				new Intent().putExtra("pathalbum", album)).setup().get();
		// The overlay shows the album's firstpicture.jpg, 40 wide.
		assertEquals(40, ((BitmapDrawable) screen.calque.getDrawable()).getBitmap().getWidth());

		// 30x40 differs from the 40x30 first picture, so width 30 proves lastpicture.jpg holds
		// this capture.
		ShadowLensCamera.sees = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		screen.capture.performClick();
		assertEquals(30, BitmapFactory.decodeFile(album + "/lastpicture.jpg").getWidth());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SharePicture.class.getName(), next.getComponent().getClassName());
		assertEquals(album, next.getStringExtra("pathalbum"));
	}

	private SharePicture share(int w, int h) throws IOException {
		// The inner call writes a w x h firstpicture.jpg into root; the outer adds a 30x30
		// lastpicture.jpg there and returns root's path.
		String album = jpeg(jpeg(root, "firstpicture.jpg", w, h), "lastpicture.jpg", 30, 30).getPath();
		return Robolectric.buildActivity(SharePicture.class,
				new Intent().putExtra("pathalbum", album)).setup().get();
	}

	private static int[] at(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		return xy;
	}

	@Test
	public void shareScreenCaptionsAndSharesThePictures() throws IOException {
		SharePicture share = share(30, 40);
		// portraitpicture: side by side
		assertTrue(at(share.LastPicture)[0] > at(share.FirstPicture)[0]);
		assertNotNull(share.LastPicture.getDrawable());

		// The caption dialog is expected to be open as soon as the share screen is set up.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.firsttxt)).setText("2014");
		((EditText) dialog.findViewById(R.id.lasttxt)).setText("2026");
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertEquals("2014 2026", share.firstTxt.getText() + " " + share.lastTxt.getText());
		assertFalse(dialog.isShowing());

		share.share.performClick();
		String link = share.path + "/photoshare.jpg";
		// The saved photoshare.jpg is as tall as the layout, so the whole composed layout is what
		// gets written.
		assertEquals(share.layout.getHeight(), BitmapFactory.decodeFile(link).getHeight());
		// The started activity wraps the send intent in EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse("file://" + link), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// The home button in the action bar must close the share screen.
		shadowOf(share).clickMenuItem(android.R.id.home);
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareScreenStacksWidePictures() throws IOException {
		SharePicture share = share(40, 30);
		// landscapepicture: one above the other
		assertTrue(at(share.LastPicture)[1] > at(share.FirstPicture)[1]);
	}
}
