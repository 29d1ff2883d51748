/*
 * Unit-tests small helpers of the splash and decorate screens on tiny bitmaps: decoding a file,
 * measuring the screen, clearing a matching colour from row ends, flipping, and loading assets by
 * name. Each failure case is expected to return null, not throw.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rennorio.photocolorsplash.paint.PaintFragmentForNonSamsungDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void splashHelpersDecodeFilesAndMeasureTheScreen() throws Exception {
		// The decoded photo keeps the file's full 640-pixel width, and x 600 lies in its blue
		// half.
		Bitmap photo = MainActivity_rennorio.bitmapFromPath(Start.photo().getAbsolutePath());
		assertEquals(640, photo.getWidth());
		assertEquals(Color.BLUE, photo.getPixel(600, 10));
		assertNull(MainActivity_rennorio.bitmapFromPath("/no/such/photo.png"));
		assertEquals(320, Start.splash().getScreenWidth());
	}

	@Test
	public void transparentBitmapClearsMatchingColourFromRowEndsOnly() {
		// Only runs of a touching a row's ends become 0: the first two pixels and the last one.
		// The a after b stays. halfA differs from a only in alpha, so it is not a match, and it
		// stops the clearing from the right.
		int a = Color.GREEN, b = Color.YELLOW, halfA = a & 0x80ffffff;
		Bitmap row = Bitmap.createBitmap(new int[] { a, a, b, a, halfA, a }, 6, 1, Bitmap.Config.ARGB_8888);
		int[] out = new int[6];
		PaintFragmentForNonSamsungDevice.createTransparentBitmapFromBitmap(row, a).getPixels(out, 0, 6, 0, 0, 6, 1);
		assertArrayEquals(new int[] { 0, 0, b, a, halfA, 0 }, out);
		assertNull(PaintFragmentForNonSamsungDevice.createTransparentBitmapFromBitmap(null, a));
	}

	@Test
	public void flipMirrorsOneAxisAndAssetsDecodeByName() {
		// RED starts at 0, 0. Mode 1 moves it to 0, 1 (a vertical flip) and mode 2 moves it to 1,
		// 0 (a horizontal flip). Mode 3 returns null.
		Bitmap corner = Bitmap.createBitmap(new int[] { Color.RED, 0, 0, 0 }, 2, 2, Bitmap.Config.ARGB_8888);
		PaintFragmentForNonSamsungDevice paint = new PaintFragmentForNonSamsungDevice();
		assertEquals(Color.RED, paint.flip(corner, 1).getPixel(0, 1));
		assertEquals(Color.RED, paint.flip(corner, 2).getPixel(1, 0));
		assertNull(paint.flip(corner, 3));
		assertEquals(200, PaintFragmentForNonSamsungDevice.getBitmapFromAsset(RuntimeEnvironment.getApplication(), "frame_red.png").getWidth());
		assertNull(PaintFragmentForNonSamsungDevice.getBitmapFromAsset(RuntimeEnvironment.getApplication(), "none.png"));
	}
}
