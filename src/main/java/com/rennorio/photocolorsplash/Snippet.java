package com.rennorio.photocolorsplash;

public class Snippet {

	/**
	 * Box-blurs ARGB pixels in place, rows of width pixels, each channel averaged over the square
	 * of side 2 * radius + 1 around the pixel (edges clamped). Radius 0 changes nothing.
	 */
	public static void GetBlurredBitmap(int[] pixels, int radius, int width, int height) {
		int[] temp = new int[width * height];
		blurPass(pixels, temp, radius, width, height, 1, width);
		blurPass(temp, pixels, radius, height, width, width, 1);
	}

	/**
	 * Averages along lines of count pixels, step apart, the lines starting lineStep apart.
	 */
	private static void blurPass(int[] in, int[] out, int radius, int count, int lines, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < count; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = i - radius; k <= i + radius; k++) {
					int p = in[start + Math.max(0, Math.min(count - 1, k)) * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				int n = 2 * radius + 1;
				out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
