/*
 * Inflates the toolbar layout into itself and exposes its five buttons. Each getter looks its
 * button up by id on every call.
 */
package com.rennorio.photocolorsplash.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennorio.photocolorsplash.R;

/**
 * The paint toolbar of the decorate screen: undo, redo, colour, size and done.
 */
public class PaintToolBarLayout extends LinearLayout {

	public PaintToolBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching the layout to this view makes the buttons its descendants, which the
		// findViewById getters rely on.
		LayoutInflater.from(context).inflate(R.layout.paint_toolbar_layout, this, true);
	}

	public Button getmPaintMenuUndo() {
		return (Button) findViewById(R.id.mPaintMenuUndo);
	}

	public Button getmPaintMenuRedo() {
		return (Button) findViewById(R.id.mPaintMenuRedo);
	}

	public Button getmPaintMenuColor() {
		return (Button) findViewById(R.id.mPaintMenuColor);
	}

	public Button getmPaintMenuSize() {
		return (Button) findViewById(R.id.mPaintMenuSize);
	}

	public Button getmPaintMenuDone() {
		return (Button) findViewById(R.id.mPaintMenuDone);
	}
}
