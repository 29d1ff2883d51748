/*
 * Shows the picture held in the main activity's static selectedBitmap and lets the user tap an
 * item in a horizontal list to filter it. Each tap runs a background task that filters a fresh
 * copy of that picture, stores the result in filteredBitmap and shows it. OK copies filteredBitmap
 * into the main activity's static modifiedBitmap and closes with a result code.
 */
package com.rennorio.photocolorsplash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.jony_filters.Mix_Filters;

import java.util.Arrays;

import pack.Effects.Effects;

public class Filters_Activity extends Activity
{
	private ImageView			imageview;
	private HorizontalView		listView;
	private ProgressBar			pBar;
	/**
	 * Set from the static field when the activity object is built, before onCreate runs.
	 */
	Bitmap						filteredBitmap = Photosplash_MainActivity_rennorio.selectedBitmap;
	private int					pos;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, so this order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filters);
	
		imageview = (ImageView)findViewById(R.id.imageview);
		imageview.setImageBitmap(Photosplash_MainActivity_rennorio.selectedBitmap);
		pBar = (ProgressBar) findViewById(R.id.pBar);
		listView = (HorizontalView)findViewById(R.id.gallery);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
			{
				// Filter index 7 is skipped, so later items map one index further
				pos=position;
				// For example, position 6 stays 6, position 7 becomes 8 and position 16 becomes
				// 17, the first raw-pixel filter.
				if(pos>=7)
				{
					pos = pos+1;
				}
				AsyncTask<Void, Void, Void>task = new AsyncTask<Void, Void, Void>()
				{
					// The task keeps the filter number of its own click.
					private final int pos = Filters_Activity.this.pos;
					
					@Override
					protected void onPreExecute()
					{
						pBar.setVisibility(View.VISIBLE);
					}
					
					@Override
					protected Void doInBackground(Void... params) 
					{
						// The selected bitmap is left untouched; setPixels below needs this
						// mutable copy. OK publishes filteredBitmap, so it is set only when complete.
						Bitmap filtered = Photosplash_MainActivity_rennorio.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
						// Numbers 0 to 16 go to Mix_Filters with the number. From 17 on, the code
						// works on an ARGB int array read from the original. A number above 20
						// matches no case, so the copy keeps the unfiltered pixels.
						if(pos<17)
							filtered = Mix_Filters.getSlumberEffect(filtered, pos);
						else
						{
							// There is one int per pixel, with a row stride equal to the width.
							int[] pixels = new int[Photosplash_MainActivity_rennorio.selectedBitmap.getWidth() * Photosplash_MainActivity_rennorio.selectedBitmap.getHeight()];
							Photosplash_MainActivity_rennorio.selectedBitmap.getPixels(pixels, 0, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), 0, 0, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), Photosplash_MainActivity_rennorio.selectedBitmap.getHeight());
							switch(pos)
							{
							case 17:
								Effects.applyBlock(pixels);
								break;
							case 18:
								Effects.applySaturation(pixels);
								break;
							case 19:
								Effects.applySepia(pixels);
								break;
							case 20:
								Effects.applySaturation(pixels);
								// The backup is taken after saturation and before inversion, so
								// applyPencilSketch combines the saturated pixels with the
								// inverted, blurred ones.
								int pixbackup[] = Arrays.copyOf(pixels, pixels.length);
								Effects.applyInvert(pixels);
								Snippet.GetBlurredBitmap(pixels, 15, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(),Photosplash_MainActivity_rennorio.selectedBitmap.getHeight());
								pixels = Effects.applyPencilSketch(pixbackup, pixels);
								break;
							}
							filtered.setPixels(pixels, 0, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), 0, 0, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), Photosplash_MainActivity_rennorio.selectedBitmap.getHeight());
						}
						// This is written on the background thread and read in onPostExecute on
						// the UI thread.
						filteredBitmap = filtered;
						return null;
					}

					@Override
					protected void onPostExecute(Void result)
					{
						if(filteredBitmap!=null)
							imageview.setImageBitmap(filteredBitmap);
						// The progress bar is hidden whether or not a bitmap was shown.
						pBar.setVisibility(View.INVISIBLE);
					}
				};
				// Each tap starts its own task, and the task that finishes last sets the picture
				// the user sees.
				task.execute();
			}
		});
		
		findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Before any filter has run, filteredBitmap is still the unfiltered picture.
				Photosplash_MainActivity_rennorio.modifiedBitmap = filteredBitmap;
				// No data Intent is sent, so the caller reads the picture from modifiedBitmap.
				setResult(123456, null);
				finish();
			}
		});
	}
}
