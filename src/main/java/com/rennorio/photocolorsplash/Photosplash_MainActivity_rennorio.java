package com.rennorio.photocolorsplash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.InputStream;

/**
 * The app's start: asks the system for a photo and opens the splash screen on it. Holds the
 * bitmaps that every screen shares.
 */
public class Photosplash_MainActivity_rennorio extends Activity {

	public static Bitmap selectedBitmap, modifiedBitmap;

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pickImage();
	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE)
			return;
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			finish();
			return;
		}
		Bitmap bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			Toast.makeText(this, "This file is not a picture", Toast.LENGTH_SHORT).show();
			pickImage();
			return;
		}
		// Scaled down to fit the screen, so that the decorate screen shows it at its own size and
		// the canvas's coordinates are the picture's.
		DisplayMetrics screen = getResources().getDisplayMetrics();
		float scale = Math.min(1f, Math.min((float) screen.widthPixels / bitmap.getWidth(), (float) screen.heightPixels / bitmap.getHeight()));
		selectedBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
		startActivity(new Intent(this, MainActivity_rennorio.class));
		finish();
	}
}
