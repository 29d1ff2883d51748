/*
 * Tests the entry activity, which asks for a photo with a pick intent and passes it on to the
 * splash screen. A picked image is scaled to the 320-pixel screen width and shown grey. A file
 * that is not an image brings a toast and a new pick request, and cancelling finishes the
 * activity.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void pickedPhotoOpensSplashScreenGreyOverColour() throws Exception {
		MainActivity_rennorio main = Start.splash();
		// The 640-wide photo arrives scaled to 320 wide, and its top-left corner stays red.
		assertEquals(320, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth());
		assertEquals(Color.RED, Photosplash_MainActivity_rennorio.selectedBitmap.getPixel(10, 10));
		Variable_imageview_rennorio view = MainActivity_rennorio.getvariable_imageview();
		// 20 pixels left of the view's centre lies in the red half. It must render grey, with red
		// within 2 of 54 and blue within 2 of red.
		int centre = Start.draw(view).getPixel(view.getWidth() / 2 - 20, view.getHeight() / 2);
		assertEquals(54, Color.red(centre), 2);
		assertEquals(Color.red(centre), Color.blue(centre), 2);
		assertFalse(main.isFinishing());
	}

	@Test
	public void cancelClosesAndNonPictureAsksAgain() throws Exception {
		Activity start = Robolectric.buildActivity(Photosplash_MainActivity_rennorio.class).setup().get();
		ShadowActivity shadow = shadowOf(start);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A text file is not a picture: a toast appears, a new pick request starts, and the
		// activity stays open.
		File text = File.createTempFile("note", ".txt");
		Files.write(text.toPath(), "not a picture".getBytes());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
		assertFalse(start.isFinishing());
		// Cancelling finishes the activity. Every activity started along the way must be a pick
		// request, so nothing else was opened.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(start.isFinishing());
		for (Intent started; (started = shadow.getNextStartedActivity()) != null;)
			assertEquals(Intent.ACTION_PICK, started.getAction());
	}
}
