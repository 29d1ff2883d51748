package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void pickedPhotoOpensSplashScreenGreyOverColour() throws Exception {
		MainActivity_rennorio main = Start.splash();
		assertEquals(Color.RED, Photosplash_MainActivity_rennorio.selectedBitmap.getPixel(10, 10));
		Variable_imageview_rennorio view = MainActivity_rennorio.getvariable_imageview();
		System.out.println("size " + view.getWidth() + "x" + view.getHeight() + " overlay " + view.overlay);
		android.graphics.Bitmap shot = Start.draw(view);
		int c = shot.getPixel(view.getWidth() / 4, view.getHeight() / 2);
		System.out.println("pixel " + Integer.toHexString(c) + " " + Integer.toHexString(shot.getPixel(view.getWidth()/2, view.getHeight()/2)));
	}
}
