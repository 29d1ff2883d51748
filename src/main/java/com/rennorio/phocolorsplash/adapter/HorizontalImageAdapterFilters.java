/*
 * Adapter that creates or reuses a plain ImageView for each position and puts that position's
 * bitmap into it. Count, items and ids all come straight from the list given at construction.
 */
package com.rennorio.phocolorsplash.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows one image view for each bitmap of the list.
 */
public class HorizontalImageAdapterFilters extends BaseAdapter {

	private final Context context;
	private final List<Bitmap> bitmaps;

	public HorizontalImageAdapterFilters(Context context, List<Bitmap> bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to ImageView, so it must be one that this adapter produced.
		ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
		imageView.setImageBitmap(bitmaps.get(position));
		return imageView;
	}
}
