package com.rennorio.photocolorsplash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Drives the app as a user does: starts it, hands a photo to its pick request, opens what it opens. */
class Start {

	static PausedExecutorService background;

	/** A 640 x 480 photo, twice the screen's width: red on the left half, blue on the right. */
	static File photo() throws Exception {
		int[] pixels = new int[640 * 480];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = i % 640 < 320 ? Color.RED : Color.BLUE;
		Bitmap photo = Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Starts the app on file and returns the activity it opens. */
	static <T extends Activity> T open(File file, Class<T> next) {
		ShadowPausedAsyncTask.overrideExecutor(background = new PausedExecutorService());
		Activity start = Robolectric.buildActivity(Photosplash_MainActivity_rennorio.class).setup().get();
		ShadowActivity shadow = shadowOf(start);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		T opened = Robolectric.buildActivity(next, shadow.getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		draw(opened.getWindow().getDecorView());
		return opened;
	}

	static MainActivity_rennorio splash() throws Exception {
		return open(photo(), MainActivity_rennorio.class);
	}

	/** Renders view as the screen would. */
	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A one-finger stroke from x1, y1 to x2, y2, in the view's coordinates. */
	static void stroke(View view, float x1, float y1, float x2, float y2) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** A stroke on the splash screen's picture over its point 80, 120 (red), reach pixels either way; then a frame. */
	static void strokeOverRed(float reach) {
		Variable_imageview_rennorio view = MainActivity_rennorio.getvariable_imageview();
		float[] red = { 80, 120 };
		view.getImageViewMatrix().mapPoints(red);
		stroke(view, red[0] - reach, red[1], red[0] + reach, red[1]);
		draw(view);
	}

	/** Two fingers on a horizontal line through x, y, spreading from span from to span to. */
	static void pinch(View view, float x, float y, float from, float to) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - from / 2, y, 0));
		for (int step = 0; step <= 10; step++) {
			float span = from + (to - from) * step / 10;
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			at[0].x = x - span / 2;
			at[1].x = x + span / 2;
			at[0].y = at[1].y = y;
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** Runs the background tasks started so far and what they post back. */
	static void finishTasks() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
