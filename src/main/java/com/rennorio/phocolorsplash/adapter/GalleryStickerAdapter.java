/*
 * Decodes every drawable in rawImageIds, in order, when constructed and shows them through the
 * image adapter, then forces each cell to a columnWidth square. The package-level constructor lets
 * a subclass pass its own bitmaps instead.
 */
package com.rennorio.phocolorsplash.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rennorio.photocolorsplash.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker grid: one cell a column wide for each sticker drawable.
 */
public class GalleryStickerAdapter extends HorizontalImageAdapterFilters {

	public static int[] rawImageIds = { R.drawable.sticker_star, R.drawable.sticker_heart };

	private final int columnWidth;

	public GalleryStickerAdapter(Context context, int columnWidth) {
		this(context, columnWidth, stickers(context));
	}

	GalleryStickerAdapter(Context context, int columnWidth, List<Bitmap> bitmaps) {
		super(context, bitmaps);
		this.columnWidth = columnWidth;
	}

	private static List<Bitmap> stickers(Context context) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (int id : rawImageIds)
			bitmaps.add(BitmapFactory.decodeResource(context.getResources(), id));
		return bitmaps;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set after the parent binds or reuses the view, so a recycled cell always gets this
		// grid's size, e.g. 120 by 120 for columnWidth 120.
		view.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
		return view;
	}
}
