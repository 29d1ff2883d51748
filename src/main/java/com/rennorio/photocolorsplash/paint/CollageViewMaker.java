/*
 * Keeps a list of bitmap items, each placed by its own centre, scale and angle, plus a list of
 * finished paint strokes with a redo stack. It draws the items first and the strokes over them. A
 * static touch mode, shared by every instance, routes touches either to moving, pinching and
 * turning the selected item or to drawing a new stroke. loadImages adds and selects an item,
 * deleteSelectedImage removes the selection, and makeitfreeze clears the selection and switches to
 * painting.
 */
package com.rennorio.photocolorsplash.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The decorate screen's canvas: bitmap items (stickers, text, snapshots), each with its own
 * position, scale and angle, with paint strokes over them.
 */
public class CollageViewMaker extends View {

	public static int PaintColor = Color.BLACK;
	/** The stroke width is progress + 4. */
	public static int progress = 12;
	public static int count_ck;
	/** 1: touches select and move the items; 2: touches paint. */
	private static int touchFlag = 1;

	/**
	 * This is the drawing order: later items cover earlier ones, and the hit test walks from the
	 * end so the top item is picked.
	 */
	private final List<Item> items = new ArrayList<Item>();
	private Item selected;
	private final List<Path> paths = new ArrayList<Path>();
	private final List<Path> undonePaths = new ArrayList<Path>();
	/**
	 * Each finished stroke keeps the Paint built when it ended, so later changes to PaintColor or
	 * progress only affect new strokes.
	 */
	private final Map<Path, Paint> paints = new HashMap<Path, Paint>();
	private Path path;
	private float lastX, lastY, startDistance, startAngle, startScaleX, startScaleY, startItemAngle;

	private static class Item {
		Bitmap bitmap;
		float x, y, scaleX, scaleY, angle;

		/**
		 * Centres the bitmap on the origin, scales and turns it there, then moves it so that x, y
		 * is its centre. For example, a 100 by 50 bitmap at scale 2 and angle 0 placed at 300, 200
		 * covers 200 to 400 across and 150 to 250 down.
		 */
		Matrix matrix() {
			Matrix matrix = new Matrix();
			matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
			matrix.postScale(scaleX, scaleY);
			matrix.postRotate(angle);
			matrix.postTranslate(x, y);
			return matrix;
		}

		boolean contains(float px, float py) {
			Matrix inverse = new Matrix();
			// Maps the touch back into the bitmap's own pixels, so the test is exact for turned
			// and scaled items.
			matrix().invert(inverse);
			float[] point = { px, py };
			inverse.mapPoints(point);
			return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
		}
	}

	public CollageViewMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setOnTouchPaintFLAG(int flag) {
		touchFlag = flag;
	}

	/** Leaves the items where they are, so that touches paint. */
	public void makeitfreeze() {
		selected = null;
		setOnTouchPaintFLAG(2);
	}

	/**
	 * Adds bitmap at the canvas's centre, made the selected item when select is true; returns how
	 * many items there are.
	 */
	public int loadImages(Context context, Bitmap bitmap, boolean select) {
		// Before layout the width and height are 0, so an item added then sits at the top-left
		// corner.
		int size = loadImages(context, bitmap, getWidth() / 2f, getHeight() / 2f, 1f, 1f, 0);
		if (!select)
			selected = null;
		return size;
	}

	/** Adds bitmap centred on x, y and selects it; returns how many items there are. */
	public int loadImages(Context context, Bitmap bitmap, float x, float y, float scaleX, float scaleY, float angle) {
		Item item = new Item();
		item.bitmap = bitmap;
		item.x = x;
		item.y = y;
		item.scaleX = scaleX;
		item.scaleY = scaleY;
		item.angle = angle;
		items.add(item);
		selected = item;
		invalidate();
		return items.size();
	}

	/** Removes the selected item; returns how many are left. */
	public int deleteSelectedImage() {
		items.remove(selected);
		selected = null;
		invalidate();
		return items.size();
	}

	public void onClickUndo() {
		if (!paths.isEmpty()) {
			// Undo moves the last stroke onto the redo stack; a new finished stroke clears that
			// stack.
			undonePaths.add(paths.remove(paths.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (!undonePaths.isEmpty()) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Item item : items)
			canvas.drawBitmap(item.bitmap, item.matrix(), null);
		for (Path p : paths)
			canvas.drawPath(p, paints.get(p));
		if (path != null)
			canvas.drawPath(path, strokePaint());
	}

	private static Paint strokePaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(PaintColor);
		paint.setStrokeWidth(progress + 4);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		return paint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchFlag == 2)
			paint(event);
		else
			moveItem(event);
		invalidate();
		return true;
	}

	private void paint(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			path = new Path();
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (path != null)
				path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			if (path != null) {
				path.lineTo(x, y);
				paints.put(path, strokePaint());
				paths.add(path);
				undonePaths.clear();
				path = null;
			}
			break;
		}
	}

	private void moveItem(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			selected = null;
			for (int i = items.size() - 1; i >= 0 && selected == null; i--)
				if (items.get(i).contains(event.getX(), event.getY()))
					selected = items.get(i);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (selected != null && event.getPointerCount() == 2) {
				startDistance = distance(event);
				startAngle = angle(event);
				startScaleX = selected.scaleX;
				startScaleY = selected.scaleY;
				startItemAngle = selected.angle;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected == null)
				break;
			// startDistance is 0 until a second finger lands on a selected item, and it returns to
			// 0 after any finger lifts. This guards the division and stops scaling against an old
			// baseline.
			if (event.getPointerCount() >= 2 && startDistance > 0) {
				float scale = distance(event) / startDistance;
				selected.scaleX = startScaleX * scale;
				selected.scaleY = startScaleY * scale;
				// The angle is relative to the pinch start: turning the fingers 30 degrees turns
				// the item 30 degrees from where it was.
				selected.angle = startItemAngle + angle(event) - startAngle;
			} else if (event.getPointerCount() == 1) {
				selected.x += event.getX() - lastX;
				selected.y += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			startDistance = 0;
			// Picks the finger that is still down, so a one-finger drag that follows continues
			// from it without a jump.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(rest);
			lastY = event.getY(rest);
			break;
		}
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
