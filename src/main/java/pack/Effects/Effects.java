package pack.Effects;

/**
 * Effects on ARGB pixel arrays; alpha is kept.
 */
public class Effects {

	/** Each pixel to black or white, by its brightness. */
	public static void applyBlock(int[] pixels) {
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (pixels[i] & 0xff000000) | (luminance(pixels[i]) >= 128 ? 0xffffff : 0);
	}

	/** Takes the colour out: each pixel to the grey of its brightness. */
	public static void applySaturation(int[] pixels) {
		for (int i = 0; i < pixels.length; i++) {
			int grey = luminance(pixels[i]);
			pixels[i] = (pixels[i] & 0xff000000) | grey << 16 | grey << 8 | grey;
		}
	}

	public static void applySepia(int[] pixels) {
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
			int sr = Math.min(255, (int) (0.393 * r + 0.769 * g + 0.189 * b));
			int sg = Math.min(255, (int) (0.349 * r + 0.686 * g + 0.168 * b));
			int sb = Math.min(255, (int) (0.272 * r + 0.534 * g + 0.131 * b));
			pixels[i] = (p & 0xff000000) | sr << 16 | sg << 8 | sb;
		}
	}

	public static void applyInvert(int[] pixels) {
		for (int i = 0; i < pixels.length; i++)
			pixels[i] ^= 0x00ffffff;
	}

	/**
	 * Colour-dodges base with blurredInverted (base / (1 - blend) per channel), the pencil sketch
	 * of a grey picture and its inverted blur; returns a new array.
	 */
	public static int[] applyPencilSketch(int[] base, int[] blurredInverted) {
		int[] result = new int[base.length];
		for (int i = 0; i < base.length; i++) {
			int p = base[i], q = blurredInverted[i];
			result[i] = p & 0xff000000;
			for (int shift = 0; shift < 24; shift += 8) {
				int blend = (q >> shift) & 0xff;
				int dodge = blend == 255 ? 255 : Math.min(255, ((p >> shift) & 0xff) * 255 / (255 - blend));
				result[i] |= dodge << shift;
			}
		}
		return result;
	}

	private static int luminance(int pixel) {
		return (int) (0.299 * ((pixel >> 16) & 0xff) + 0.587 * ((pixel >> 8) & 0xff) + 0.114 * (pixel & 0xff));
	}
}
