/*
 * A SeekBar fixed to the range 0 to 100 that registers itself as its own change listener. It
 * passes each progress change, and each touch start and stop, on to one OnWheelChangeListener,
 * with itself as the view. When no listener is set, these events are dropped.
 */
package com.example.all_in_one_filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The adjustment wheel: a horizontal bar with a value from 0 to 100, changed by dragging.
 */
public class ScrollSeek extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public interface OnWheelChangeListener {
		void OnValueChanged(ScrollSeek view, int value);

		void onStartTrackingTouch(ScrollSeek view);

		void onStopTrackingTouch(ScrollSeek view);
	}

	private OnWheelChangeListener listener;

	public ScrollSeek(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(100);
		// The bar listens to itself, so any other setOnSeekBarChangeListener call would replace
		// this one and stop all forwarding.
		setOnSeekBarChangeListener(this);
	}

	public void setOnWheelChangeListener(OnWheelChangeListener listener) {
		this.listener = listener;
	}

	public void setValue(int value) {
		setProgress(value);
	}

	public int getValue() {
		return getProgress();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (listener != null)
			listener.OnValueChanged(this, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (listener != null)
			listener.onStartTrackingTouch(this);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (listener != null)
			listener.onStopTrackingTouch(this);
	}
}
