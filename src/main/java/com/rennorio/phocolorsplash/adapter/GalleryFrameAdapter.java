/*
 * Builds the frame grid's bitmaps by loading the asset name + ".png" for each name in rawImageIds,
 * in order. It hands that list to the sticker adapter's list constructor, so frames get the same
 * square cells as stickers.
 */
package com.rennorio.phocolorsplash.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.rennorio.photocolorsplash.paint.PaintFragmentForNonSamsungDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame grid: one cell for each frame asset, named without its ".png".
 */
public class GalleryFrameAdapter extends GalleryStickerAdapter {

	public static String[] rawImageIds = { "frame_red", "frame_blue" };

	public GalleryFrameAdapter(Context context, int columnWidth) {
		super(context, columnWidth, frames(context));
	}

	private static List<Bitmap> frames(Context context) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String name : rawImageIds)
			bitmaps.add(PaintFragmentForNonSamsungDevice.getBitmapFromAsset(context, name + ".png"));
		return bitmaps;
	}
}
