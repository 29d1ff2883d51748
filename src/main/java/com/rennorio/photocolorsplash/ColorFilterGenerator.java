/*
 * Builds a 4x5 colour matrix from the cosine and sine of the angle, mixing each output channel
 * from all three inputs, and wraps it in a filter. Alpha passes through unchanged and no offsets
 * are added.
 */
package com.rennorio.photocolorsplash;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

	/**
	 * A filter that turns every hue by value degrees (-180 to 180) around the luminance axis; 0
	 * changes nothing.
	 */
	public static ColorMatrixColorFilter adjustHue(float value) {
		// At 0 degrees cos is 1 and sin is 0, so the diagonal terms reduce to 1 and all others to
		// 0, which gives the identity.
		double angle = Math.toRadians(value);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float lumR = 0.213f, lumG = 0.715f, lumB = 0.072f;
		ColorMatrix matrix = new ColorMatrix(new float[] {
				lumR + cos * (1 - lumR) - sin * lumR, lumG - cos * lumG - sin * lumG, lumB - cos * lumB + sin * (1 - lumB), 0, 0,
				lumR - cos * lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB - cos * lumB - sin * 0.283f, 0, 0,
				lumR - cos * lumR - sin * (1 - lumR), lumG - cos * lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
				0, 0, 0, 1, 0 });
		return new ColorMatrixColorFilter(matrix);
	}
}
