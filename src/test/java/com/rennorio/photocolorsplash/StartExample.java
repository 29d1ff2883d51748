package com.rennorio.photocolorsplash;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app on the photo named by -Dphoto and writes the splash screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity_rennorio main = Start.open(new File(System.getProperty("photo")), MainActivity_rennorio.class);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			Start.draw(main.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
