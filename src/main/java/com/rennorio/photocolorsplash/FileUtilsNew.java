package com.rennorio.photocolorsplash;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtilsNew {

	/**
	 * Creates a new empty image file in the pictures folder, for the camera to write into.
	 */
	public static File createTmpImageFile() throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return File.createTempFile("IMG_" + stamp + "_", ".jpg", dir);
	}
}
