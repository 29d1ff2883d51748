package com.rennorio.photocolorsplash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The adjustments of the splash screen. Each returns a new bitmap of the input's size and leaves
 * the input untouched; the wheel's start value gives back the same picture.
 */
public class ColorFilter {

	/** value 0 to 255; 128 leaves the picture as it is, lower darkens, higher brightens. */
	public static Bitmap SET_BRIGHTNESS(Bitmap src, int value) {
		ColorMatrix matrix = new ColorMatrix();
		float offset = 2 * (value - 128);
		matrix.set(new float[] { 1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0 });
		return applyMatrix(src, matrix);
	}

	/** value 0 to 127; 64 leaves the picture as it is, lower flattens towards grey, higher spreads. */
	public static Bitmap SET_CONTRAST(Bitmap src, int value) {
		float scale = value / 64f;
		float offset = 128 * (1 - scale);
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0 });
		return applyMatrix(src, matrix);
	}

	/** value 0 to 100; 0 is grey, 50 leaves the picture as it is, 100 doubles the saturation. */
	public static Bitmap setSaturation(Bitmap src, int value) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(value / 50f);
		return applyMatrix(src, matrix);
	}

	/** amount 0 to 30: an unsharp mask that adds amount / 10 times each pixel's difference from its blur. */
	public static Bitmap sharpen(Bitmap src, int amount) {
		int[] pixels = getPixels(src);
		int[] blurred = pixels.clone();
		Snippet.GetBlurredBitmap(blurred, 1, src.getWidth(), src.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i], q = blurred[i], result = p & 0xff000000;
			for (int shift = 0; shift < 24; shift += 8) {
				int c = (p >> shift) & 0xff;
				int sharp = c + amount * (c - ((q >> shift) & 0xff)) / 10;
				result |= Math.max(0, Math.min(255, sharp)) << shift;
			}
			pixels[i] = result;
		}
		return toBitmap(src, pixels);
	}

	/** radius 0 to 15 of the box blur; 0 leaves the picture as it is. */
	public static Bitmap GetBlurredBitmap(Bitmap src, int radius) {
		int[] pixels = getPixels(src);
		Snippet.GetBlurredBitmap(pixels, radius, src.getWidth(), src.getHeight());
		return toBitmap(src, pixels);
	}

	private static Bitmap applyMatrix(Bitmap src, ColorMatrix matrix) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(src, 0, 0, paint);
		return result;
	}

	private static int[] getPixels(Bitmap src) {
		int[] pixels = new int[src.getWidth() * src.getHeight()];
		src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return pixels;
	}

	private static Bitmap toBitmap(Bitmap src, int[] pixels) {
		return Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
