/*
 * Runs the color-splash editing screen: a paint view shows the selected photo, and an image view
 * previews tone adjustments and gallery filters. Both views start from
 * Photosplash_MainActivity_rennorio.selectedBitmap, and bitmap_filtered is the baseline that every
 * adjustment and filter reads. The outer flipper switches between painting and an editing panel,
 * and the inner flipper switches between the tool list and a slider panel. Done commits the
 * preview into bitmap_filtered or into the paint background, back steps the flippers out one
 * level, and next passes the saved overlay on to the next activity.
 */
package com.rennorio.photocolorsplash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.all_in_one_filters.widget.ScrollSeek;
import com.example.jony_filters.Mix_Filters;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rennorio.photocolorsplash.paint.PaintFragmentForNonSamsungDevice;

import java.io.File;
import java.util.Arrays;

import pack.Effects.Effects;

/**
 * Listens for clicks on the adjustment buttons through onClick and for slider changes through the
 * ScrollSeek callbacks, which are wired to scrolladjust in onCreate.
 */
public class MainActivity_rennorio extends Activity implements	View.OnClickListener, ScrollSeek.OnWheelChangeListener  {

	 /**
	  * Gallery of effect filters; a click position is mapped to a filter number in pos before an
	  * AsyncTask filters the image.
	  */
	 private HorizontalView listView;
	private boolean isFramesVisibe = false;
	/**
	 * Latest finished gallery-filter result. Done uses it as the new paint background only when it
	 * is non-null, so effectchange resets it each time the effect panel opens.
	 */
	private Bitmap effect_bitmap=null;

	/**
	 * Outer flipper: its first child is the painting controls, and the next child is the editing
	 * panel opened by adjustment or effectchange.
	 */
	ViewFlipper vFliper;
	/**
	 * Inner flipper inside the adjustment panel: its first child is the tool list and the next
	 * child is the slider panel; done treats its visibility as meaning adjustment mode.
	 */
	ViewFlipper vFlipper1;
	int rotation = 90;
	
	private Animation anim_slide_in_bottom;
	private Animation anim_slide_out_bottom;
	FrameLayout panel_effect;
	private ScrollSeek scrollsellect,scrolladjust;
	/**
	 * Tag of the last tapped adjustment button; onStopTrackingTouch and done compare it with exact
	 * strings such as "HUE", so the layout tags must match them.
	 */
	private String txtTitle = "";
	LinearLayout header;
	/**
	 * Id of the panel currently shown in the inner flipper, so setVisiblitytoView can hide it
	 * before showing another.
	 */
	int visiblechild_id = R.id.panel_color;
	ImageView imageview;
	/**
	 * Baseline bitmap: slider adjustments and gallery filters are computed from it, onBackPressed
	 * restores it, and setApplyEffect replaces it with the committed result.
	 */
	private Bitmap bitmap_filtered;
	Button done;
	ImageButton next_button,move_zoom,adjustment,undo_paint,redu_paint,orginal_paintbtn,effect_paintbtn;
	Animation grow,shrink;
	ImageButton effectchange;
	String Img_From;
	
	//paint code start
	static Variable_imageview_rennorio paintView;

    LinearLayout SeekLinear;	
	 /**
	  * Installed only by the two paint-mode buttons: any touch hides the brush-size bar and passes
	  * the event to the paint view, whose return value decides whether the touch is consumed.
	  */
	 View.OnTouchListener paintTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
		    SeekLinear.setVisibility(View.INVISIBLE);
			return paintView.OnTouchPaint(event);
		}
	};
	//paint code end
	private static final int NUM_OF_COLUMNS = 5;
	private int columnWidth;
	private static final float GRID_PADDING = 3;
	RelativeLayout image_relative;

    /**
     * Filter number from the last gallery click; each AsyncTask copies it into its own field when
     * it is created, so a later click cannot change a running task's filter.
     */
    private int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, because Android rejects
		// requestWindowFeature once content has been set.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Progress dialog created here; nothing shown in this class displays it.
		dialog=new ProgressDialog(this);
		
		panel_effect = (FrameLayout) findViewById(R.id.panel_effect);
		
		image_relative = (RelativeLayout) findViewById(R.id.relative_image);
		header = (LinearLayout) findViewById(R.id.header);
		done = (Button) findViewById(R.id.done);
		done.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (vFlipper1.getVisibility() == View.VISIBLE) {
					if (txtTitle.equals("HUE")) {
						setApplyEffect(1);
					} else {
						setApplyEffect(0);
					}
				}
				else
				{
					if(effect_bitmap!=null)
				{
					// Commits the gallery result as the paint background in "newpaint" mode, then
					// onBackPressed returns to the painting screen. The simulated click on the
					// effect paint button switches the paint view to that background, copies it
					// into bitmap_swap and attaches the paint touch listener.
					paintView.bgr = effect_bitmap;
					paintView.brushMode = "newpaint";
					onBackPressed();
					effect_paintbtn.performClick();
				}
				}

			}
		});
		anim_slide_out_bottom = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_out_bottom);

		anim_slide_in_bottom = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_bottom);

		paintView = (Variable_imageview_rennorio) findViewById(R.id.vairable_imageview);
		// The paint view and the preview both start from the shared selected bitmap, and that
		// bitmap also becomes the first baseline.
		paintView.setImageBitmap(Photosplash_MainActivity_rennorio.selectedBitmap);

		imageview = (ImageView) findViewById(R.id.imageview);

		
		imageview.setImageBitmap(bitmap_filtered = Photosplash_MainActivity_rennorio.selectedBitmap);

		vFliper = (ViewFlipper) findViewById(R.id.vFliper);
		vFliper.setInAnimation(this, R.anim.anim_panel_in_bottom);
		vFliper.setOutAnimation(this, R.anim.anim_panel_out_bottom);

		vFlipper1 = (ViewFlipper) findViewById(R.id.viewflipper_inside);
		vFlipper1.setInAnimation(this, R.anim.anim_panel_in_bottom);
		vFlipper1.setOutAnimation(this, R.anim.anim_panel_out_bottom);
		
		// Image Button
		adjustment = (ImageButton) findViewById(R.id.adjustment);
		move_zoom = (ImageButton) findViewById(R.id.move_zoom);
		orginal_paintbtn = (ImageButton) findViewById(R.id.orginal_paintbtn);
		effect_paintbtn = (ImageButton) findViewById(R.id.effect_paintbtn);		
		effectchange = (ImageButton) findViewById(R.id.effectchange);
		
		// Banner Ads ///////
		adView = (AdView) this.findViewById(R.id.adView);

		// Initiate Admob
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow);
		shrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink);

		SeekLinear = (LinearLayout)findViewById(R.id.SeekLinear);
		seekbrushWidth = (SeekBar) findViewById(R.id.seekbrushWidth);

		seekbrushWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The raw seek-bar progress becomes the brush size with no scaling.
				paintView.setPaintBruseSize(progress);
			}
		});
		adjustment.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
			// The current painted image becomes the adjustment baseline. The paint listener is
			// then removed so that touches stop painting while the panel is open.
			imageview.setImageBitmap(bitmap_filtered = paintView.getBitmap());
			SeekLinear.setVisibility(View.INVISIBLE);
			paintView.setVisibility(View.GONE);
			vFlipper1.setVisibility(View.VISIBLE);
			panel_effect.setVisibility(View.GONE);
			header.setVisibility(View.GONE);
			imageview.setVisibility(View.VISIBLE);
			done.setVisibility(View.VISIBLE);
			orginal_paintbtn.setBackgroundColor(Color.TRANSPARENT);
			effect_paintbtn.setBackgroundColor(Color.TRANSPARENT);
			paintView.setOnTouchListener(null);
			vFliper.showNext();
			}
		});
		
		move_zoom.setOnClickListener(new View.OnClickListener()
		{			
					@Override
					public void onClick(View v) 
					{
					// Leaves paint mode: it hides the brush bar, clears both mode highlights and
					// removes the paint listener from the paint view.
					SeekLinear.setVisibility(View.INVISIBLE);
					orginal_paintbtn.setBackgroundColor(Color.TRANSPARENT);
					effect_paintbtn.setBackgroundColor(Color.TRANSPARENT);
					paintView.setOnTouchListener(null);
					}
				});
		
		orginal_paintbtn.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				// A second tap on the same mode button hides the brush-size bar, but the mode
				// itself stays selected.
				if (SeekLinear.getVisibility() != View.VISIBLE) 
				{
					SeekLinear.setVisibility(View.VISIBLE);
				} 
				else 
				{
					SeekLinear.setVisibility(View.INVISIBLE);
				}
				
				orginal_paintbtn.setBackgroundColor(Color.parseColor("#C0C0C0"));
				effect_paintbtn.setBackgroundColor(Color.TRANSPARENT);
				// Switches the paint view to the original photo, and the photo is also stored as
				// the bitmap that strokes swap in.
				paintView.changebackbitmap("original");
				
				paintView.bitmap_swap = Photosplash_MainActivity_rennorio.selectedBitmap;
				
				paintView.setOnTouchListener(paintTouchListener);
			}
		});
		
		effect_paintbtn.setOnClickListener(new View.OnClickListener()
		 {			
			@Override
			public void onClick(View v) 
			{
				if (SeekLinear.getVisibility() != View.VISIBLE) 
				{
					SeekLinear.setVisibility(View.VISIBLE);
				} 
				else 
				{
					SeekLinear.setVisibility(View.INVISIBLE);
				}
				
				orginal_paintbtn.setBackgroundColor(Color.TRANSPARENT);
				effect_paintbtn.setBackgroundColor(Color.parseColor("#C0C0C0"));

				// Paint mode uses bgr, the background set by done or onActivityResult, as the
				// bitmap that strokes swap in.
				paintView.changebackbitmap("paint");
				
				paintView.bitmap_swap = paintView.bgr;
				
				paintView.setOnTouchListener(paintTouchListener);
			}
        });

		
		effectchange.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				// The current painted result becomes the input for the effect filters, and no
				// filter is chosen yet.
				imageview.setImageBitmap(bitmap_filtered = paintView.getBitmap());
				effect_bitmap = null;
				SeekLinear.setVisibility(View.INVISIBLE);
				paintView.setVisibility(View.GONE);
				header.setVisibility(View.GONE);
				imageview.setVisibility(View.VISIBLE);
				done.setVisibility(View.VISIBLE);
				vFlipper1.setVisibility(View.GONE);
				panel_effect.setVisibility(View.VISIBLE);
				vFliper.showNext();
			}
		});
		
		
		
		redu_paint = (ImageButton) findViewById(R.id.redu_paint);
		redu_paint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paintView.onClickRedo();
			}
		});

		undo_paint = (ImageButton) findViewById(R.id.undo_paint);
		undo_paint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paintView.onClickUndo();
			}
		});
		

		next_button = (ImageButton) findViewById(R.id.next_button);
		next_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// "save" is applied first, so overlayDefault is up to date before it is handed on
				// through the shared static field.
				paintView.changebackbitmap("save");
				Photosplash_MainActivity_rennorio.modifiedBitmap = paintView.overlayDefault;
				Intent sticker_intent = new Intent(
						MainActivity_rennorio.this,
						PaintFragmentForNonSamsungDevice.class);
				startActivity(sticker_intent);
			}

		});
		// The slider is looked up inside panel_color; the hue case in onClick finds this same view
		// again.
		scrolladjust = (ScrollSeek) findViewById(R.id.panel_color).findViewById(R.id.scroll_seek);
		scrolladjust.setOnWheelChangeListener(this);
		listView = (HorizontalView) findViewById(R.id.gallery);
		
           listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
           {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position,long id) 
			{
				// filter index 7 is skipped
				pos =position;
				// Example: positions 0 to 6 keep their number, position 7 becomes filter 8 and
				// position 16 becomes filter 17, the first Effects case.
				if(position >= 7)
				{
					pos =position+1;
				}
				
			new AsyncTask<Void, Void, Void>() { // loading
					// The task keeps the filter number of its own click.
					private final int pos = MainActivity_rennorio.this.pos;

					protected void onPreExecute() {
				}

					@Override
					protected Void doInBackground(Void... params) {
						// The filter always starts from a fresh mutable copy of bitmap_filtered.
						// This leaves the baseline that onBackPressed restores untouched, and
						// gives setPixels a mutable target.
						// The result is published only when complete, so done never takes a
						// partly filtered copy.
						Bitmap filtered= bitmap_filtered.copy(Bitmap.Config.ARGB_8888, true);
						
						if(pos < 17){
						
							filtered= Mix_Filters.getSlumberEffect(filtered, pos);
						}
						else
						{
							// The pixel buffer is sized from selectedBitmap while its pixels are
							// read from bitmap_filtered, so the two must have the same dimensions;
							// setApplyEffect scales the hue result to that size to keep this true.
							int width = Photosplash_MainActivity_rennorio.selectedBitmap.getWidth();
							int height = Photosplash_MainActivity_rennorio.selectedBitmap.getHeight();
							int[] pixels = new int[width*height];
							bitmap_filtered.getPixels(pixels, 0, width, 0, 0, width,
									height);
							switch(pos)
							{
							case  17:
							{
								// The Effects methods change the pixel array in place; the array
								// is written back into the copy after the switch.
								Effects.applyBlock(pixels);
								break;
							}
							case  18:
							{
								Effects.applySaturation(pixels);
								break;
							}
							case  19:
							{
								Effects.applySepia(pixels);
								break;
							}
							case 20:
							{
								// Pencil sketch: a saturation-adjusted copy is kept as input, the
								// working array is inverted and blurred with radius 15, and
								// applyPencilSketch combines the two into a new array.
								Effects.applySaturation(pixels);
								int[] input=Arrays.copyOf(pixels, pixels.length);
								Effects.applyInvert(pixels);
								Snippet.GetBlurredBitmap(pixels, 15, width,height);
							
								pixels=Effects.applyPencilSketch(input,pixels);
								break;
							}
							// Numbers above 20 leave the pixels unchanged, so the copy is
							// published as it is.
							default:
								break;
							}
							
							
							filtered.setPixels(pixels, 0, width, 0, 0, width,
									height);
							
						}
						// Assigned on the background thread; onPostExecute runs on the UI thread
						// and shows whatever effect_bitmap holds at that moment.
						effect_bitmap = filtered;
						
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						
						if(effect_bitmap!=null)
						{
							imageview.setImageBitmap(effect_bitmap);
						}
						
					}
				}.execute();
				
			}
           });
	
	}
	

	/**
	 * Reads the display width with Display.getSize, and falls back to the older getWidth and
	 * getHeight calls when getSize is missing at run time.
	 */
	@SuppressLint("NewApi")
	public int getScreenWidth() 
	{
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point.x;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a result whose request and result codes are both 123456 is taken. The modified
		// bitmap published through the shared static field becomes the new paint background in
		// "newpaint" mode.
		if(resultCode == 123456 && requestCode == 123456)
		{
			paintView.bgr = Photosplash_MainActivity_rennorio.modifiedBitmap;
			paintView.brushMode = "newpaint";
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		adView.resume();
		 // Decodes the launcher icon again on each resume and makes an empty bitmap with its size
		 // and config; nothing else in this class reads either one.
		 launcherIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		 resultbitmap = Bitmap.createBitmap(launcherIcon.getWidth(), launcherIcon.getHeight(), launcherIcon.getConfig());
     	
	} 
     
	
	public static Variable_imageview_rennorio getvariable_imageview() {
		return paintView;
	}

	/**
	 * Returns null when the file does not exist, when decoding fails, or when an exception is
	 * caught and printed. An inSampleSize of 1 decodes at full resolution.
	 */
	public static Bitmap bitmapFromPath(String path) {
		Bitmap imageBitmap = null;

		File imgFile = new File(path);
		try {
			if (imgFile.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;

				String string = imgFile.getAbsolutePath();
				Log.i("string", string);
				imageBitmap = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath(), options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imageBitmap;
	}

	Bitmap launcherIcon, resultbitmap;

	@Override
	public void onBackPressed() 
	{
		// Each back step first drops any unapplied preview by showing the baseline again.
		imageview.setImageBitmap(bitmap_filtered);

		// Inside a slider panel: returns to the tool list and clears the view-level hue filter, so
		// a hue that setApplyEffect has already baked into the baseline is not applied twice.
		if (vFlipper1.getDisplayedChild() > 0) 
		{
			vFlipper1.showPrevious();
			imageview.setColorFilter(null);

		}
		else if (vFliper.getDisplayedChild() > 0) {
			// Inside an editing panel: returns to the paint controls and hides the preview and
			// done button.
			vFliper.showPrevious();
			imageview.setVisibility(View.GONE);
			done.setVisibility(View.GONE);
			paintView.setVisibility(View.VISIBLE);
			header.setVisibility(View.VISIBLE);
            
		}
		else {
			// At the top level, back asks before finishing; Cancel only closes the dialog.
			AlertDialog.Builder adb = new AlertDialog.Builder(this)
					.setMessage("Do you want to exit?");
			adb.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			adb.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}

					});
			adb.show();
		}
	}
    
	//banner add
	 AdView adView;

		@Override
		protected void onPause() 
		{
			super.onPause();
			// The banner is paused and resumed together with the activity.
			adView.pause();
		}

		@Override
		public void onStart() {
			super.onStart();
			// Google Analytics
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
		}
		@Override
		public void onStop() {
			super.onStop();
			// Google Analytics
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}

		

		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
			// Each tool records its tag, shows panel_color, resets the slider and moves to the
			// slider panel. Hue, saturation, brightness and contrast start at 50, the neutral
			// middle value, while blur and sharp start at 0.
			case R.id.hue:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = (ScrollSeek) findViewById(R.id.panel_color)
						.findViewById(R.id.scroll_seek);
				scrollsellect.setValue(50);
				vFlipper1.showNext();

				break;
			case R.id.saturation:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = scrolladjust;
				scrollsellect.setValue(50);
				vFlipper1.showNext();
				break;
			case R.id.blur:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = scrolladjust;
				scrollsellect.setValue(0);
				vFlipper1.showNext();
				break;
			case R.id.sharp:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = scrolladjust;
				scrollsellect.setValue(0);
				vFlipper1.showNext();
				break;
			case R.id.brightness:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = scrolladjust;
				scrollsellect.setValue(50);
				vFlipper1.showNext();
				break;
			case R.id.contarst:
				setTextTitle(v);
				setVisiblitytoView(R.id.panel_color);
				scrollsellect = scrolladjust;
				scrollsellect.setValue(50);
				vFlipper1.showNext();
				break;

			// The minus and plus buttons move whichever slider scrollsellect points to by one
			// step; the new value only takes effect through onStopTrackingTouch.
			case R.id.scroll_button_minus:
				decreaseValue();

				break;
			case R.id.scroll_button_plus:
				increaseValue();

				break;
			case R.id.filters:
				// The 123456 request code is the one onActivityResult checks.
				startActivityForResult(new Intent(this, Filters_Activity.class), 123456);
				break;
			default:
				break;
			}
		}

		private void setTextTitle(View v) {
			txtTitle = v.getTag().toString();

		}

		/**
		 * Keeps exactly one panel shown by hiding the panel recorded in visiblechild_id before
		 * showing the new one.
		 */
		private void setVisiblitytoView(int panelFlip) {

			findViewById(visiblechild_id).setVisibility(View.GONE);
			findViewById(panelFlip).setVisibility(View.VISIBLE);
			visiblechild_id = panelFlip;
		}

		protected void decreaseValue() {

			scrollsellect.setValue(scrollsellect.getValue() - 1);
		}

		protected void increaseValue() {

			scrollsellect.setValue(scrollsellect.getValue() + 1);
		}

		@Override
		public void OnValueChanged(ScrollSeek view, int value) {

		}

		@Override
		public void onStartTrackingTouch(ScrollSeek view) {

		}

		/**
		 * Slider values are scaled to each filter's parameter, and every filter except hue starts
		 * again from bitmap_filtered, so moving the slider never stacks results. Example at value
		 * 50: hue gives ceil(180.0) = 180, blur ceil(7.5) = 8, sharp 15, brightness ceil(127.5) =
		 * 128, contrast ceil(63.5) = 64, and saturation takes 50 unscaled.
		 */
		@Override
		public void onStopTrackingTouch(ScrollSeek view) 
		{

			if (txtTitle.equals("HUE")) 
			{
				setColor((int) Math.ceil(view.getValue() * 3.6));
			} else if (txtTitle.equals("BLUR")) 
			{
				setBlur((int) Math.ceil(view.getValue() * .15));
			} else if (txtTitle.equals("SHARP")) 
			{
				setSharp((int) Math.ceil(view.getValue() * .3));
			} else if (txtTitle.equals("BRIGHT")) 
			{
				setBrightness((int) Math.ceil(view.getValue() * 2.55));
			} else if (txtTitle.equals("CONTRAST")) 
			{
				setContrast((int) Math.ceil(view.getValue() * 1.27));
			} else if (txtTitle.equals("SATURATION")) 
			{
				setSaturation(view.getValue());
			}
		}

		/**
		 * Reads the bitmap now shown in the preview, which is the last adjusted bitmap; the cast
		 * assumes the drawable came from setImageBitmap.
		 */
		private Bitmap getCurrentBitmap() 
		{
			return ((BitmapDrawable) imageview.getDrawable()).getBitmap();
		}

		private void setColor(int progress)
		{
			
			// Example: a hue of 180 becomes a shift of 0, so the middle slider position leaves
			// colors unchanged. The shift is a view color filter and is not part of the bitmap.
			imageview.setColorFilter(ColorFilterGenerator.adjustHue(progress - 180));
		    Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_SHORT).show();

		}

		private void setBrightness(int progress) 
		{
			Bitmap bitmap = ColorFilter.SET_BRIGHTNESS(bitmap_filtered, progress);
			imageview.setImageBitmap(bitmap);
		}

		private void setSaturation(int progress) 
		{
			Bitmap bitmap = ColorFilter.setSaturation(bitmap_filtered, progress);
			imageview.setImageBitmap(bitmap);
		}
		
		private void setSharp(int progress) {

			Bitmap bitmap = ColorFilter.sharpen(bitmap_filtered, progress);
			imageview.setImageBitmap(bitmap);
		}

		private void setBlur(int progress) {

			Bitmap bitmap = ColorFilter.GetBlurredBitmap(bitmap_filtered,
					progress);
			imageview.setImageBitmap(bitmap);

		}

		private void setContrast(int progress) 
		{

			Bitmap bitmap = ColorFilter.SET_CONTRAST(bitmap_filtered, progress);
			imageview.setImageBitmap(bitmap);
		}

		/**
		 * Chooser 0 takes the previewed bitmap. Chooser 1 is used for hue: it renders the view
		 * with its color filter and scales the result to the selected photo's size so the filter
		 * pixel buffers still match.
		 */
		public void setApplyEffect(int chooser) {

			Bitmap resultBitmap = null;
			if (chooser < 1) {
				resultBitmap = getCurrentBitmap();
			} else {
				// hue is a view color filter, so capture the rendered view
				imageview.setDrawingCacheEnabled(true);
				imageview.buildDrawingCache();
				resultBitmap = Bitmap.createBitmap(imageview.getDrawingCache());
				resultBitmap = Bitmap.createScaledBitmap(resultBitmap, Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), Photosplash_MainActivity_rennorio.selectedBitmap.getHeight(), true);
				imageview.destroyDrawingCache();
				imageview.setDrawingCacheEnabled(false);
			}
			
			// The result becomes the new baseline, so the reset in onBackPressed keeps it visible.
			imageview.setImageBitmap(bitmap_filtered = resultBitmap);
			
			// The paint view's top bitmap is replaced only while the inner flipper shows its first
			// child.
			if(vFlipper1.getDisplayedChild() <= 0)
			{
			paintView.changeTopbitmap(resultBitmap);
			paintView.invalidate();
			}
			imageview.invalidate();	

			// Leaves the slider panel and clears the hue color filter, which is now part of the
			// bitmap.
			onBackPressed();
		}

		/**
		 * Brush-size bar inside SeekLinear; its progress goes straight to the paint view.
		 */
		SeekBar seekbrushWidth;
		ProgressDialog dialog;
}
