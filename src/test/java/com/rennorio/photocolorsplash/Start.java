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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Drives the app as a user does: starts it, hands a photo to its pick request, opens what it opens. */
class Start {

	/** A 120 x 90 photo: red on the left half, blue on the right. */
	static File photo() throws Exception {
		Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = 60; x < 120; x++)
			for (int y = 0; y < 90; y++)
				photo.setPixel(x, y, Color.BLUE);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Starts the app on file and returns the activity it opens. */
	static <T extends Activity> T open(File file, Class<T> next) {
		Activity start = Robolectric.buildActivity(Photosplash_MainActivity_rennorio.class).setup().get();
		ShadowActivity shadow = shadowOf(start);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		T opened = Robolectric.buildActivity(next, shadow.getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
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

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
