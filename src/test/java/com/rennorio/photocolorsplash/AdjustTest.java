/*
 * Robolectric tests of the adjust panel. Some drive the activity from Start.splash(): they open an
 * adjustment, drag the wheel and check the preview's pixels before and after back and done. Others
 * call ColorFilter and ColorFilterGenerator directly on tiny bitmaps to check that start values
 * change nothing and that values further away change more.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.example.all_in_one_filters.widget.ScrollSeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

	MainActivity_rennorio main;
	ImageView preview;
	ScrollSeek wheel;

	/**
	 * Idling the main looper runs work posted by the clicks, so the preview and wheel looked up
	 * next are the ones now shown.
	 */
	private void open(int adjustment) {
		main.findViewById(R.id.adjustment).performClick();
		main.findViewById(adjustment).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		preview = main.findViewById(R.id.imageview);
		wheel = main.findViewById(R.id.scroll_seek);
	}

	/** Drags the wheel to its left (0) or right (1) end and lets go. */
	private void drag(int end) {
		// Presses in the middle of the wheel, then moves to x = 0 or to the full width before
		// letting go.
		float y = wheel.getHeight() / 2f, x = end * wheel.getWidth();
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	private int previewPixel(int x, int y) {
		return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(x, y);
	}

	@Test
	public void brightnessPreviewsDropsOnBackAndCommitsOnDone() throws Exception {
		main = Start.splash();
		open(R.id.brightness);
		assertEquals(50, wheel.getValue());
		main.findViewById(R.id.scroll_button_plus).performClick();
		assertEquals(51, wheel.getValue());
		main.findViewById(R.id.scroll_button_minus).performClick();
		assertEquals(50, wheel.getValue());
		int grey = previewPixel(80, 120);
		drag(1);
		assertEquals(100, wheel.getValue());
		assertTrue(Color.red(previewPixel(80, 120)) > Color.red(grey) + 100);
		// Back drops the previewed change, so the pixel returns to what it was at 50.
		main.onBackPressed();
		assertEquals(grey, previewPixel(80, 120));
		main.findViewById(R.id.brightness).performClick();
		drag(1);
		main.findViewById(R.id.done).performClick();
		assertEquals(0, ((ViewFlipper) main.findViewById(R.id.viewflipper_inside)).getDisplayedChild());
		int bright = previewPixel(80, 120);
		assertTrue(Color.red(bright) > Color.red(grey) + 100);
		// The second done leaves the panel and hides the preview; the committed picture is then
		// read from the variable image view.
		main.findViewById(R.id.done).performClick();
		assertEquals(View.GONE, preview.getVisibility());
		Variable_imageview_rennorio view = MainActivity_rennorio.getvariable_imageview();
		Start.draw(view);
		assertEquals(bright, view.getBitmap().getPixel(80, 120));
	}

	/** Opens the splash screen and brings the colour back over part of the red half. */
	private void splashWithRedRevealed() throws Exception {
		main = Start.splash();
		main.findViewById(R.id.orginal_paintbtn).performClick();
		Start.strokeOverRed(40);
	}

	@Test
	public void hueTurnsRedToCyanAndDoneKeepsIt() throws Exception {
		splashWithRedRevealed();
		open(R.id.hue);
		drag(0);
		float[] shown = { 80, 120 };
		preview.getImageMatrix().mapPoints(shown);
		int turned = Start.draw(preview).getPixel((int) shown[0], (int) shown[1]);
		assertTrue(Color.green(turned) > 90 && Color.red(turned) < 20);
		main.findViewById(R.id.done).performClick();
		int kept = previewPixel((int) shown[0] * 320 / preview.getWidth(), (int) shown[1] * 240 / preview.getHeight());
		assertTrue(Color.green(kept) > 90 && Color.red(kept) < 20);
		// After done no filter is left on the view, so the cyan must be in the bitmap itself.
		assertNull(preview.getColorFilter());
	}

	@Test
	public void saturationContrastBlurAndSharpChangeThePreviewOnRelease() throws Exception {
		splashWithRedRevealed();
		// Each row holds the adjustment, the wheel end to drag to, and the x of the pixel checked
		// on row 120.
		for (int[] adjustment : new int[][] { { R.id.saturation, 0, 80 }, { R.id.contarst, 0, 80 }, { R.id.blur, 1, 159 }, { R.id.sharp, 1, 159 } }) {
			open(adjustment[0]);
			int before = previewPixel(adjustment[2], 120);
			drag(adjustment[1]);
			assertNotEquals(before, previewPixel(adjustment[2], 120));
			main.onBackPressed();
			main.onBackPressed();
		}
	}

	private static Bitmap row(int... colors) {
		return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
	}

	private static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), 1);
		return pixels;
	}

	@Test
	public void filtersLeavePictureAtStartValuesAndChangeItMoreFurtherAway() {
		int dark = Color.rgb(60, 60, 60), light = Color.rgb(200, 200, 200), red = Color.rgb(200, 40, 40);
		Bitmap edge = row(dark, dark, dark, dark, light, light, light, light, red);
		int[] before = pixels(edge);
		// The start values 128, 64, 50, 0 and 0 must give back every pixel exactly.
		for (Bitmap same : new Bitmap[] { ColorFilter.SET_BRIGHTNESS(edge, 128), ColorFilter.SET_CONTRAST(edge, 64),
				ColorFilter.setSaturation(edge, 50), ColorFilter.sharpen(edge, 0), ColorFilter.GetBlurredBitmap(edge, 0) })
			assertArrayEquals(before, pixels(same));
		assertTrue(Color.red(ColorFilter.SET_BRIGHTNESS(edge, 200).getPixel(0, 0)) > Color.red(ColorFilter.SET_BRIGHTNESS(edge, 150).getPixel(0, 0)));
		assertTrue(Color.red(ColorFilter.SET_BRIGHTNESS(edge, 50).getPixel(0, 0)) < 60);
		Bitmap contrast = ColorFilter.SET_CONTRAST(edge, 127);
		assertTrue(Color.red(contrast.getPixel(0, 0)) < 60 && Color.red(contrast.getPixel(7, 0)) > 200);
		// At 0 the scale is 0 and the offset 128, so every channel becomes 128.
		assertEquals(128, Color.red(ColorFilter.SET_CONTRAST(edge, 0).getPixel(7, 0)), 1);
		int grey = ColorFilter.setSaturation(edge, 0).getPixel(8, 0);
		assertEquals(Color.red(grey), Color.green(grey), 1);
		assertTrue(Color.green(ColorFilter.setSaturation(edge, 100).getPixel(8, 0)) < 40);
		int[] blurred = pixels(ColorFilter.GetBlurredBitmap(edge, 1));
		// With height 1 the vertical pass averages one pixel three times, so only the row pass
		// counts. Index 1 sees three darks and stays 60, index 3 gets (60 + 60 + 200) / 3 = 106,
		// and index 4 gets 153.
		assertEquals(dark, blurred[1]);
		assertTrue(Color.red(blurred[3]) > 60 && Color.red(blurred[4]) < 200);
		int[] sharp = pixels(ColorFilter.sharpen(edge, 30));
		// With amount 30, index 3 is 60 + 30 * (60 - 106) / 10 = -78, clamped to 0, and index 4 is
		// 200 + 30 * 47 / 10 = 341, clamped to 255.
		assertTrue(Color.red(sharp[3]) < 60 && Color.red(sharp[4]) > 200);
		// Amount 10 gives index 3 the value 60 - 46 = 14, lighter than the 0 of amount 30.
		assertTrue(Color.red(pixels(ColorFilter.sharpen(edge, 10))[3]) > Color.red(sharp[3]));
		assertArrayEquals(before, pixels(edge));
	}

	@Test
	public void hueFilterTurnsByDegreesAndZeroKeepsColour() {
		Bitmap red = row(Color.RED);
		for (int degrees : new int[] { 0, 120, -180 }) {
			Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setColorFilter(ColorFilterGenerator.adjustHue(degrees));
			new Canvas(out).drawBitmap(red, 0, 0, paint);
			float[] hsv = new float[3];
			Color.colorToHSV(out.getPixel(0, 0), hsv);
			// The expected hue is the turn taken modulo 360, so -180 expects 180; 25 degrees of
			// slack is allowed.
			assertEquals((360 + degrees) % 360, hsv[0], 25);
		}
	}
}
