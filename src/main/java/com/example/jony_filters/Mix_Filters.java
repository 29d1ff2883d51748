package com.example.jony_filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The colour effects of the effects panel and the filters screen, numbered 0 to 16.
 */
public class Mix_Filters {

	/** Per effect: saturation, then red, green and blue scale, then an offset added to each channel. */
	private static final float[][] EFFECTS = {
			{ 1f, 1.2f, 1f, 0.8f, 0 }, // warm
			{ 1f, 0.8f, 1f, 1.2f, 0 }, // cool
			{ 1.8f, 1f, 1f, 1f, 0 }, // vivid
			{ 0.5f, 1f, 1f, 1f, 30 }, // faded
			{ 0f, 1.2f, 1.2f, 1.2f, -30 }, // dark grey
			{ 1f, 1f, 1f, 1f, 50 }, // bright
			{ 1f, 0.7f, 0.7f, 0.7f, 0 }, // dim
			{ 1f, 1.4f, 0.9f, 0.9f, 0 }, // red
			{ 1f, 0.9f, 1.4f, 0.9f, 0 }, // green
			{ 1f, 0.9f, 0.9f, 1.4f, 0 }, // blue
			{ 1f, 1.3f, 1.3f, 0.7f, 0 }, // yellow
			{ 1.3f, 1.3f, 0.7f, 1.3f, 0 }, // magenta
			{ 1.3f, 0.7f, 1.3f, 1.3f, 0 }, // cyan
			{ 0.6f, 1f, 1f, 1f, 40 }, // pastel
			{ 1.5f, 1.2f, 1f, 0.9f, -20 }, // rich
			{ 0f, 0.8f, 1.2f, 0.8f, 0 }, // green mono
			{ 0f, 0.8f, 0.9f, 1.3f, 0 }, // blue mono
	};

	/** Returns a new bitmap of src's size with effect number effect (0 to 16) applied. */
	public static Bitmap getSlumberEffect(Bitmap src, int effect) {
		float[] e = EFFECTS[effect];
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(e[0]);
		matrix.postConcat(new ColorMatrix(new float[] { e[1], 0, 0, 0, e[4], 0, e[2], 0, 0, e[4], 0, 0, e[3], 0, e[4], 0, 0, 0, 1, 0 }));
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(src, 0, 0, paint);
		return result;
	}
}
