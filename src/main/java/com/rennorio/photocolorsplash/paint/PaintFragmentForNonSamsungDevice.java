/*
 * Runs a photo editing screen: the static modifiedBitmap from Photosplash_MainActivity_rennorio is
 * shown beneath a CollageViewMaker canvas, the user adds paint, stickers, text and frame overlays,
 * and the result is saved as a PNG. onCreate wires the toolbar buttons to panels, and a set of
 * boolean visibility flags lets each button close the panels it conflicts with. Many edits go
 * through SaveImage1, which snapshots the canvas layout's drawing cache on the UI thread in
 * onPreExecute and then, in onPostExecute, sets CollageViewMaker's static touch flag and loads
 * images according to a work code. SaveBitmaptoex captures save_relative, writes it to external
 * storage, registers it with the media scanner and may show an interstitial ad. Paint color and
 * brush size live in static fields of CollageViewMaker that the color and size dialogs both read
 * and write.
 */
package com.rennorio.photocolorsplash.paint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rennorio.phocolorsplash.adapter.GalleryFrameAdapter;
import com.rennorio.phocolorsplash.adapter.GalleryStickerAdapter;
import com.rennorio.photocolorsplash.FileUtilsNew;
import com.rennorio.photocolorsplash.Photosplash_MainActivity_rennorio;
import com.rennorio.photocolorsplash.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * The OnAmbilWarnaListener methods implemented by the activity itself have empty bodies; the color
 * dialog opened from the paint toolbar passes its own anonymous listener instead.
 */
public class PaintFragmentForNonSamsungDevice extends Activity implements
		OnClickListener, OnAmbilWarnaListener {

	public static final String LOG_TAG = "Floating_Collage_Maker";
	public static final String TEST_FILE_NAME = "Floating Collage Maker @#&=+-_.,!()~'%20.png";

	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";

	/**
	 * Work codes passed to SaveImage1; its onPostExecute compares the code against each of these
	 * to decide which touch flag to set and what to load into the canvas.
	 */
	public static final int ZOOMINWORKCAMERA = 3;
	public static final int ZOOMINWORKGALLERY = 4;
	public static final int ZOOMINWORKPAINT = 5;
	public static final int ZOOMINWORKSTICKER = 6;
	public static final int ZOOMINWORKTEXT = 2;
	public static final int WARPINGWORK = 0;
	public static final int ZOOMINWORK = 1;

	private static final int ACTION_REQUEST_GALLERY = 99;
	/**
	 * Request code used when the ZOOMINWORKCAMERA branch of SaveImage1 starts the camera activity
	 * for a result.
	 */
	private static final int IMAGE_CAPTURE = 13;
	/**
	 * Set to the absolute path of the temporary file handed to the camera as EXTRA_OUTPUT, so the
	 * captured photo's location survives the activity round trip.
	 */
	static String mCurrentPhotoPath;

	CollageViewMaker mCanvas;
	ImageView imageview, mageview_over;
	private static final int COLOR_MENU_ID = Menu.FIRST;
	ImageButton mSave, ll_sticker, mDelete;
	int progress = 12;
	Bitmap bitmap;
	EditText editText;
	private InterstitialAd interstitialAd;

	/**
	 * Both grids get five fixed-width columns, separated and padded by 3 dp converted to pixels in
	 * InitilizeGridLayout.
	 */
	private static final int NUM_OF_COLUMNS = 5;
	private static final float GRID_PADDING = 3;
	ImageButton mPaint_Menu;

	Animation anim_slide_in_bottom;
	Animation anim_slide_out_bottom;
	Animation anim_delete_in;
	Animation anim_delete_out;

	RelativeLayout mCanvasLayout;
	RelativeLayout save_relative;
	Animation anim_text_in;
	Animation anim_text_out;
	RelativeLayout header_save_import;
	private File mGalleryFolder;

	LinearLayout linearLayout_header_paint;
	ImageButton frame;

	PaintToolBarLayout paintToolBarLayout;
	TextLayout textLayout;
	LinearLayout mPaint_Menu_layout;
	ImageButton ll_Text;
	protected Display displays;

	GalleryFrameAdapter galleryImageAdapter;

	GridView gridview_frame;

	GridView gridView_sticker;

	private int columnWidth;

	Animation shrink;

	GalleryFrameAdapter galleryStickerAdapter;

	private boolean isFramesVisibe;
	/**
	 * Type codes accepted by flip; any other value makes flip return null.
	 */
	private static final int FLIP_VERTICAL = 1;
	private static final int FLIP_HORIZONTAL = 2;

	/**
	 * Visibility flags for the bottom panels; every toggle handler reads and flips these, so each
	 * must be updated together with the matching view's visibility.
	 */
	boolean isTextVisible = false;
	boolean isPaintBarVisible = false;
	boolean isbackgroundVisible = false;
	boolean isgalleryVisible = false;
	boolean isStickerVisible = false;

	String mOutputFilePath;
	Animation grow;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes come before setContentView, because requestWindowFeature throws once
		// content has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.paint_fragment_for_non_samsung_device);

		displays = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		gridView_sticker = (GridView) findViewById(R.id.gridview_sticker);
		gridview_frame = (GridView) findViewById(R.id.gridview_frame);

		anim_slide_in_bottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		anim_slide_out_bottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);
		anim_delete_in = AnimationUtils.loadAnimation(this,
				R.anim.anim_delete_slide_in);
		anim_delete_out = AnimationUtils.loadAnimation(this,
				R.anim.anim_delete_slide_out);

		anim_text_out = AnimationUtils.loadAnimation(this,
				R.anim.text_bottom_out);
		anim_text_in = AnimationUtils.loadAnimation(this, R.anim.text_bottom_in);

		mPaint_Menu_layout = (LinearLayout) findViewById(R.id.mPaint_Menu_layout);
		paintToolBarLayout = (PaintToolBarLayout) findViewById(R.id.header_Paint);
		linearLayout_header_paint = paintToolBarLayout;
		header_save_import = (RelativeLayout) findViewById(R.id.header_save_import);
		textLayout = (TextLayout) findViewById(R.id.text_bar);
		ll_Text = (ImageButton) findViewById(R.id.text);

		ll_sticker = (ImageButton) findViewById(R.id.sticker);

		// Must run after paintToolBarLayout is looked up, since it attaches listeners to that
		// toolbar's buttons.
		setPaintUndoRedoSize();

		adView = (AdView) findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);

		// The interstitial is requested here so it can be loaded by the time a save finishes;
		// SaveBitmaptoex shows it only if isLoaded() is true.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		this.interstitialAd.loadAd(adRequest);

		mPaint_Menu = (ImageButton) findViewById(R.id.mPaint_Menu);
		mSave = (ImageButton) findViewById(R.id.mSave);
		frame = (ImageButton) findViewById(R.id.frame);
		mDelete = (ImageButton) findViewById(R.id.mDelete);

		imageview = (ImageView) findViewById(R.id.imageview);
		mageview_over = (ImageView) findViewById(R.id.mageview_over);
		mCanvas = (CollageViewMaker) findViewById(R.id.collagemaker);
		// The base photo comes from a static field of the main activity; frames are later scaled
		// to this bitmap's size and text is placed at its center, so it must be non-null before
		// this screen opens.
		imageview.setImageBitmap(Photosplash_MainActivity_rennorio.modifiedBitmap);
		mCanvasLayout = (RelativeLayout) findViewById(R.id.rl_warplayout);
		save_relative = (RelativeLayout) findViewById(R.id.save_relative);

		mPaint_Menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the paint toolbar; the slide animation runs on the enclosing menu layout
				// while visibility is switched on the toolbar itself.
				mCanvas.makeitfreeze();
				CollageViewMaker.count_ck = 1;
				if (isPaintBarVisible) {

					mPaint_Menu_layout.startAnimation(anim_delete_out);
					paintToolBarLayout.setVisibility(View.GONE);
					isPaintBarVisible = false;
				} else {

					paintToolBarLayout.setVisibility(View.VISIBLE);
					mPaint_Menu_layout.startAnimation(anim_delete_in);
					isPaintBarVisible = true;
				}
			}
		});

		// The touch flag is set to 1 here and again by the ZOOMINWORKGALLERY task, whose
		// onPostExecute sets the same value once the first snapshot has been taken.
		CollageViewMaker.setOnTouchPaintFLAG(1);
		new SaveImage1(ZOOMINWORKGALLERY).execute();

		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new SaveBitmaptoex().execute();

			}
		});

		mDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete button is hidden only when deleteSelectedImage returns 0.
				if (0 == mCanvas.deleteSelectedImage())
					mDelete.setVisibility(View.GONE);
			}
		});

		ll_sticker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opening the sticker grid first closes the paint toolbar, the text panel and the
				// frames grid and clears the background flag, then toggles the sticker grid
				// itself.
				if (isPaintBarVisible) {
					paintToolBarLayout.setAnimation(anim_delete_out);
					paintToolBarLayout.setVisibility(View.GONE);
					mPaint_Menu.setAnimation(anim_delete_in);
					mPaint_Menu.setVisibility(View.VISIBLE);
					isPaintBarVisible = false;
				}

				if (isTextVisible) {

					textLayout.startAnimation(anim_text_out);
					textLayout.setVisibility(View.GONE);
					isTextVisible = false;

				}
				if (isbackgroundVisible) {

					isbackgroundVisible = false;

				}

				if (isFramesVisibe) {

					gridview_frame.startAnimation(anim_slide_out_bottom);
					gridview_frame.setVisibility(View.GONE);
					isFramesVisibe = false;
				}

				// Second tap on the sticker button closes the grid instead of reopening it.
				if (isStickerVisible) {
					gridView_sticker.startAnimation(anim_slide_out_bottom);
					gridView_sticker.setVisibility(View.GONE);
					isStickerVisible = false;
				} else {

					gridView_sticker.setVisibility(View.VISIBLE);
					gridView_sticker.startAnimation(anim_slide_in_bottom);
					isStickerVisible = true;
				}
			}

		});

		ll_Text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Opening the text panel closes the paint toolbar and the sticker grid and clears
				// the background flag, but leaves the frames grid as it is.
				if (isPaintBarVisible) {
					paintToolBarLayout.setAnimation(anim_delete_out);
					paintToolBarLayout.setVisibility(View.GONE);
					mPaint_Menu.setAnimation(anim_delete_in);
					mPaint_Menu.setVisibility(View.VISIBLE);
					isPaintBarVisible = false;
				}

				if (isbackgroundVisible) {

					isbackgroundVisible = false;

				}

				if (isStickerVisible) {

					gridView_sticker.startAnimation(anim_slide_out_bottom);
					gridView_sticker.setVisibility(View.GONE);
					isStickerVisible = false;

				}

				if (isTextVisible) {

					textLayout.startAnimation(anim_text_out);
					textLayout.setVisibility(View.GONE);
					isTextVisible = false;

				}

				else {

					textLayout.setVisibility(View.VISIBLE);
					textLayout.startAnimation(anim_text_in);
					isTextVisible = true;
				}
			}
		});

		// Must precede the adapter construction below, because both adapters receive columnWidth,
		// which is computed here.
		InitilizeGridLayout();
		gridView_sticker.setAdapter(new GalleryStickerAdapter(this, columnWidth));
		gridView_sticker
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// execute() runs onPreExecute synchronously, so the layout snapshot is
						// taken before the sticker is added; the touch flag change in
						// onPostExecute happens afterwards.
						new SaveImage1(ZOOMINWORKSTICKER).execute();

						Bitmap b = BitmapFactory.decodeResource(
								getResources(),
								GalleryStickerAdapter.rawImageIds[position]);

						int size = mCanvas.loadImages(
								PaintFragmentForNonSamsungDevice.this, b, true);

						gridView_sticker.startAnimation(anim_slide_out_bottom);
						gridView_sticker.setVisibility(View.GONE);
						isStickerVisible = false;

						// The delete button appears only when loadImages returns 1; other return
						// values leave its visibility unchanged.
						if (size == 1) {
							mDelete.setVisibility(View.VISIBLE);
							mDelete.startAnimation(anim_delete_in);
						}

					}
				});

		gridview_frame.setAdapter(new GalleryFrameAdapter(this, columnWidth));
		gridview_frame
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// Frame images are asset files named by rawImageIds plus ".png"; if the
						// asset cannot be opened, getBitmapFromAsset returns null.
						Bitmap b = getBitmapFromAsset(
								getApplicationContext(),
								GalleryFrameAdapter.rawImageIds[position]
										+ ".png");

						// Scaling to the base photo's exact width and height makes the overlay
						// cover the image pixel for pixel, whatever the asset's own size.
						b = Bitmap
								.createScaledBitmap(
										b,
										Photosplash_MainActivity_rennorio.modifiedBitmap
												.getWidth(),
										Photosplash_MainActivity_rennorio.modifiedBitmap
												.getHeight(), true);
						if (mageview_over.getVisibility() != View.VISIBLE)
							mageview_over.setVisibility(View.VISIBLE);
						mageview_over.setImageBitmap(b);
						gridview_frame.startAnimation(anim_slide_out_bottom);
						gridview_frame.setVisibility(View.GONE);
						isFramesVisibe = false;

					}
				});

		frame = (ImageButton) findViewById(R.id.frame);
		frame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The frame button closes the sticker grid if it is open, then toggles the frames
				// grid; it does not touch the paint toolbar or the text panel.
				if (isStickerVisible) {
					gridView_sticker.startAnimation(anim_slide_out_bottom);
					gridView_sticker.setVisibility(View.GONE);
					isStickerVisible = false;
				}

				if (isFramesVisibe) {
					gridview_frame.startAnimation(anim_slide_out_bottom);
					gridview_frame.setVisibility(View.GONE);
					isFramesVisibe = false;
				}

				else {
					gridview_frame.setVisibility(View.VISIBLE);
					gridview_frame.startAnimation(anim_slide_in_bottom);
					isFramesVisibe = true;
				}
			}
		});

		textLayout.getTxt_ok().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Toast.makeText(getApplicationContext(), "Ok", Toast.LENGTH_SHORT).show();
				// Text rendering is deferred to SaveImage1's onPostExecute, which calls
				// TextPickerTask after setting the touch flag to 1.
				new SaveImage1(ZOOMINWORKTEXT).execute();

			}
		});

		textLayout.getTxt_cancel().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel only hides the panel; nothing is rendered or added to the canvas.
				textLayout.startAnimation(anim_text_out);
				textLayout.setVisibility(View.GONE);
				isTextVisible = false;

			}
		});
	}

	private void InitilizeGridLayout() {

		Resources r = getResources();
		// Converts 3 dp to pixels; at a density of 3.0 this gives 9 px.
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, GRID_PADDING,
				r.getDisplayMetrics());

		// Subtracts one padding per gap, counting both outer edges (six for five columns), and
		// divides the rest evenly: for a 1080 px screen and 9 px padding, (1080 - 54) / 5 = 205.2,
		// truncated to 205.
		columnWidth = (int) ((getScreenWidth() - ((NUM_OF_COLUMNS + 1) * padding)) / NUM_OF_COLUMNS);

		gridView_sticker.setNumColumns(NUM_OF_COLUMNS);
		gridView_sticker.setColumnWidth(columnWidth);
		gridView_sticker.setStretchMode(GridView.NO_STRETCH);
		gridView_sticker.setPadding((int) padding, (int) padding,
				(int) padding, (int) padding);
		gridView_sticker.setHorizontalSpacing((int) padding);
		gridView_sticker.setVerticalSpacing((int) padding);

		gridview_frame.setNumColumns(NUM_OF_COLUMNS);
		gridview_frame.setColumnWidth(columnWidth);
		gridview_frame.setStretchMode(GridView.NO_STRETCH);
		gridview_frame.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridview_frame.setHorizontalSpacing((int) padding);
		gridview_frame.setVerticalSpacing((int) padding);

	}

	@SuppressLint("NewApi")
	public int getScreenWidth() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		// getSize is tried first; on platforms lacking it, NoSuchMethodError is caught and the
		// older getWidth and getHeight calls fill the point instead.
		try {
			display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point.x;
	}

	private void setPaintUndoRedoSize() {
		// Wires the paint toolbar buttons: undo and redo go straight to the canvas, color and size
		// open dialogs that write CollageViewMaker's static fields, and done leaves paint mode.
		paintToolBarLayout.getmPaintMenuUndo().setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						mCanvas.onClickUndo();
					}
				});
		paintToolBarLayout.getmPaintMenuRedo().setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						mCanvas.onClickRedo();
					}
				});
		paintToolBarLayout.getmPaintMenuColor().setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {

						// The dialog starts from the current CollageViewMaker.PaintColor, and only
						// OK writes the choice back, so cancelling keeps the previous color.
						AmbilWarnaDialog dialog = new AmbilWarnaDialog(
								PaintFragmentForNonSamsungDevice.this,
								CollageViewMaker.PaintColor,
								new OnAmbilWarnaListener() {
									public void onOk(AmbilWarnaDialog dialog,
											int color) {
										CollageViewMaker.PaintColor = color;
									}

									@Override
									public void onCancel(
											AmbilWarnaDialog dialog) {
										// cancel was selected by the user
									}
								});
						dialog.show();
					}
				});
		paintToolBarLayout.getmPaintMenuSize().setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {

						setPaintBruseSize();
					}

					private void setPaintBruseSize() {
						// A new Dialog is built on every tap; the preview frame is declared final
						// so the seek bar listener can draw into it.
						final Dialog dialog = new Dialog(
								PaintFragmentForNonSamsungDevice.this);
						dialog.setContentView(R.layout.paint_brush_size_layout);
						dialog.setTitle("Brush Size Settings");
						final FrameLayout frameLayout = (FrameLayout) dialog
								.findViewById(R.id.dispaly_size);
						SeekBar seekBar = (SeekBar) dialog
								.findViewById(R.id.seekBar1);
						// Progress therefore ranges from 0 to 100 and is stored directly as
						// CollageViewMaker.progress.
						seekBar.setMax(100);

						seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onProgressChanged(SeekBar seekBar,
									int progressValue, boolean fromUser) {
								CollageViewMaker.progress = progressValue;
								// A new preview bitmap the size of the frame is allocated on every
								// progress change, and the old one is replaced as the frame's
								// background.
								bitmap = Bitmap.createBitmap(
										frameLayout.getWidth(),
										frameLayout.getHeight(),
										Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bitmap);
								Paint mPaint = new Paint();
								mPaint.setAntiAlias(true);
								mPaint.setDither(true);
								mPaint.setColor(CollageViewMaker.PaintColor);
								mPaint.setStyle(Paint.Style.STROKE);
								mPaint.setStrokeJoin(Paint.Join.ROUND);
								mPaint.setStrokeCap(Paint.Cap.ROUND);
								// The preview stroke is 4 px wider than the progress value, so 0
								// shows 4 px and 100 shows 104 px.
								mPaint.setStrokeWidth(progressValue + 4);

								Path mPath = new Path();
								// preview stroke drawn across the middle of the frame
								mPath.setLastPoint(50,
										frameLayout.getHeight() / 2);
								// The stroke runs horizontally from x = 50 to width - 50 at half
								// the frame's height, leaving a 50 px margin at each end.
								mPath.lineTo(frameLayout.getWidth() - 50,
										frameLayout.getHeight() / 2);
								canvas.drawPath(mPath, mPaint);
								frameLayout.setBackgroundDrawable(new BitmapDrawable(
										bitmap));
								frameLayout.invalidate();

							}
						});

						Button seekOk = (Button) dialog.findViewById(R.id.SeekOk);
						seekOk.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();

					}
				});
		paintToolBarLayout.getmPaintMenuDone().setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						// Leaving paint mode swaps the paint header for the save/import header,
						// then a ZOOMINWORK task snapshots the layout and loads that snapshot back
						// into the canvas.
						linearLayout_header_paint.setVisibility(View.GONE);
						header_save_import.setVisibility(View.VISIBLE);
						new SaveImage1(ZOOMINWORK).execute();
					}
				});
	}

	/**
	 * Asks the media scanner to index the saved file so it shows up in other apps; a null MIME
	 * type lets the scanner infer it from the extension.
	 */
	private void updateMedia(String filepath) {
		Log.i("CANVAS", "updateMedia: " + filepath);
		MediaScannerConnection.scanFile(this, new String[] { filepath }, null,
				null);
	}

	@Override
	public void onClick(View view) {
		// Reads the clicked view's id without acting on it; every button in this screen has its
		// own anonymous listener set in onCreate.
		view.getId();

	}

	/**
	 * Picasso holds targets only by weak reference, so keeping this one in a field stops it from
	 * being collected before the load finishes; a loaded bitmap goes into the canvas with false as
	 * the last loadImages argument.
	 */
	private Target target = new Target() {

		@Override
		public void onPrepareLoad(Drawable arg0) {

		}

		@Override
		public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom arg1) {
			mCanvas.loadImages(PaintFragmentForNonSamsungDevice.this, bmp, false);

		}

		@Override
		public void onBitmapFailed(Drawable arg0) {

			Toast.makeText(getApplicationContext(), "Failded", Toast.LENGTH_SHORT).show();

		}
	};

	/**
	 * Renders the text panel's current string, color and typeface into a bitmap sized tightly to
	 * the text, adds it to the canvas centered on the base photo, and closes the panel.
	 */
	public void TextPickerTask() {

		// Font
		Paint watermarkPaint = new Paint();

		// Text Size
		watermarkPaint.setTextSize(50);

		// Text Color
		watermarkPaint.setColor(textLayout.getColor());

		// Text Font-Style
		watermarkPaint.setTypeface(textLayout.getTypeFace());

		// Text Alignment
		watermarkPaint.setTextAlign(Paint.Align.LEFT);
		watermarkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		String text = textLayout.gettxt_show_text().getText().toString();

		// Text height and width
		int width_paint = (int) (watermarkPaint.measureText(text) + 0.5f); // round
		// ascent() is negative, so negating it gives the distance from the top to the baseline;
		// for example an ascent of -46.4 gives a baseline of 46.
		float baseline = (int) (-watermarkPaint.ascent() + 0.5f); // ascent()
		// is
		// negative
		int height_paint = (int) (baseline + watermarkPaint.descent() + 0.5f);

		// For an empty string the measured width is 0, and createBitmap throws
		// IllegalArgumentException; that exception reaches the catch in SaveImage1.onPostExecute,
		// which is the only shown caller.
		Bitmap image = Bitmap.createBitmap(width_paint, height_paint,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, watermarkPaint);

		// The text bitmap is placed at half the base photo's width and height, with the arguments
		// 1f, 1f, 0.
		int size=mCanvas.loadImages(getApplicationContext(), image,
				Photosplash_MainActivity_rennorio.modifiedBitmap.getWidth() / 2,
				Photosplash_MainActivity_rennorio.modifiedBitmap.getHeight() / 2,
				1f, 1f, 0);

		if(size==1)
		{
			mDelete.setVisibility(View.VISIBLE);
			mDelete.startAnimation(anim_delete_in);
		}

		textLayout.startAnimation(anim_text_out);
		textLayout.setVisibility(View.GONE);
		isTextVisible = false;
	}

	/**
	 * Makes pixels of the given color transparent, but only in the unbroken run at the left and
	 * the right end of each row. Interior matches are kept, and null input returns null.
	 */
	public static Bitmap createTransparentBitmapFromBitmap(Bitmap bitmap,
			int replaceThisColor) {

		if (bitmap != null) {
			int picw = bitmap.getWidth();
			int pich = bitmap.getHeight();
			int[] pix = new int[picw * pich];
			bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);

			for (int y = 0; y < pich; y++) {

				for (int x = 0; x < picw; x++) {
					// Scanning from the left stops at the first pixel that differs: for a row C C
					// X C with C as the color, indices 0 and 1 become transparent and the scan
					// stops at 2.
					int index = y * picw + x;
					if (pix[index] == replaceThisColor) {
						pix[index] = 0x00000000;
					} else {
						break;
					}

				}
				// The right scan then clears index 3 and stops at X, so the example row ends as 0
				// 0 X 0.
				for (int x = picw - 1; x >= 0; x--) {
					int index = y * picw + x;
					if (pix[index] == replaceThisColor) {
						pix[index] = 0x00000000;
					} else {
						break;
					}
				}

			}

			// The result is a new ARGB_4444 bitmap, which keeps an alpha channel but only 4 bits
			// per component.
			return Bitmap.createBitmap(pix, picw, pich,
					Bitmap.Config.ARGB_4444);
		}
		return null;

	}

	/**
	 * Mirrors the bitmap by pre-scaling one axis by -1; createBitmap with filtering enabled
	 * returns a new bitmap of the same size.
	 */
	public Bitmap flip(Bitmap src, int type) {
		// create new matrix for transformation
		Matrix matrix = new Matrix();
		// if vertical
		if (type == FLIP_VERTICAL) {
			// y = y * -1
			matrix.preScale(1.0f, -1.0f);
		}
		// if horizonal
		else if (type == FLIP_HORIZONTAL) {
			// x = x * -1
			matrix.preScale(-1.0f, 1.0f);
			// unknown type
		} else {
			// Type codes other than FLIP_VERTICAL and FLIP_HORIZONTAL return null without touching
			// src.
			return null;
		}

		// return transformed image
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop must stay paired for the analytics session
		// to track this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Despite being an AsyncTask, all of its work happens on the UI thread: onPreExecute snapshots
	 * mCanvasLayout, doInBackground does nothing, and onPostExecute acts on the work code.
	 */
	class SaveImage1 extends AsyncTask<Void, Void, Void> {
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		boolean saved;
		String fileName = null;
		String resultText = "1";

		/**
		 * Selects the onPostExecute branch; it is one of the ZOOMINWORK constants.
		 */
		int work;

		public SaveImage1(int mWork) {
			this.work = mWork;

		}

		/**
		 * This constructor leaves work at its default 0, which equals WARPINGWORK, so
		 * onPostExecute only logs.
		 */
		public SaveImage1(boolean share) {
			this.isShare = share;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {

				// Drawing caches are enabled just long enough to copy the layout, and the finally
				// block switches them off again even if the copy throws.
				mCanvas.setDrawingCacheEnabled(true);
				mCanvasLayout.setDrawingCacheEnabled(true);
				// The cache is copied to an immutable RGB_565 bitmap, so the snapshot drops
				// transparency and outlives destroyDrawingCache on the next line.
				bmp = mCanvasLayout.getDrawingCache(true).copy(
						Bitmap.Config.RGB_565, false);

				mCanvasLayout.destroyDrawingCache();

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				mCanvas.setDrawingCacheEnabled(false);
				mCanvasLayout.setDrawingCacheEnabled(false);

			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Returns immediately; onPostExecute still runs afterwards on the UI thread with a
			// null result.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				// The branches are separate if statements, but each compares the same field, so
				// exactly one of them matches for a known work code.
				if (work == ZOOMINWORKPAINT) {

					mCanvas.loadImages(PaintFragmentForNonSamsungDevice.this, bmp,
							true);

					CollageViewMaker.setOnTouchPaintFLAG(2);
				}
				if (work == ZOOMINWORKGALLERY) {

					CollageViewMaker.setOnTouchPaintFLAG(1);
				}
				if (work == ZOOMINWORKCAMERA) {

					CollageViewMaker.setOnTouchPaintFLAG(1);
					// The camera writes into a temporary file whose path is kept in
					// mCurrentPhotoPath; if the file cannot be created, a toast is shown and no
					// intent is started.
					Intent takePictureIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = null;

					try {
						f = FileUtilsNew.createTmpImageFile();
						mCurrentPhotoPath = f.getAbsolutePath();
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(f));
						startActivityForResult(takePictureIntent, IMAGE_CAPTURE);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Unable to create file!", Toast.LENGTH_SHORT)
								.show();
					}
				}
				// Text is rendered here rather than in the click handler, so the snapshot in
				// onPreExecute is taken before the text bitmap is added.
				if (work == ZOOMINWORKTEXT) {
					CollageViewMaker.setOnTouchPaintFLAG(1);
					Log.i("Sticker", "Save1 ,Work ==1,Flag=1");
					TextPickerTask();
				}

				if (work == ZOOMINWORKSTICKER) {
					CollageViewMaker.setOnTouchPaintFLAG(1);

				}

				// The snapshot taken in onPreExecute is loaded back into the canvas centered on
				// the base photo, with the arguments 1f, 1f, 0.
				if (work == ZOOMINWORK) {
					CollageViewMaker.setOnTouchPaintFLAG(1);
					mCanvas.loadImages(getApplicationContext(), bmp,
							Photosplash_MainActivity_rennorio.modifiedBitmap.getWidth() / 2,
							Photosplash_MainActivity_rennorio.modifiedBitmap.getHeight() / 2,
							1f, 1f, 0);
					Log.i("Sticker", "Save1 ,Work ==1,Flag=1");
				}

				else if (work == WARPINGWORK) {

					Log.i("Wrap", "Save1 ,Work ==0 ");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * The layout's drawing cache is loaded into the canvas only when work is ZOOMINWORK. Any other code
	 * only shows and dismisses the progress dialog.
	 */
	class SaveBitmapforeffects1 extends AsyncTask<Void, String, String> {
		Bitmap bitmap;
		boolean saved;
		String resultText = "1";
		int work;
		ProgressDialog dialog = new ProgressDialog(
				PaintFragmentForNonSamsungDevice.this);

		public SaveBitmapforeffects1(int mWork) {

			work = mWork;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Progressing");
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			// The bitmap kept here is the drawing cache itself, not a copy, and it is handed to
			// the canvas in onPostExecute only for ZOOMINWORK.
			mCanvasLayout.setDrawingCacheEnabled(true);
			bitmap = mCanvasLayout.getDrawingCache();

			return resultText;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			try {

				if (work == ZOOMINWORK)
					mCanvas.loadImages(PaintFragmentForNonSamsungDevice.this, bitmap, true);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	class SaveBitmaptoex extends AsyncTask<Void, String, String> {
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		/**
		 * The progress dialog is created and shown as a field initializer, so it appears as soon
		 * as the task object is constructed, before execute() is called.
		 */
		private ProgressDialog dialog = ProgressDialog.show(
				PaintFragmentForNonSamsungDevice.this,
				PaintFragmentForNonSamsungDevice.this.getString(R.string.saving_title),
				PaintFragmentForNonSamsungDevice.this.getString(R.string.saving_to_sd),
				true);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mCanvas.setDrawingCacheEnabled(true);
				save_relative.setDrawingCacheEnabled(true);
				// Captures save_relative, the container holding the base image, canvas and
				// overlay, as an opaque RGB_565 copy taken before the caches are destroyed.
				bmp = save_relative.getDrawingCache(true).copy(
						Bitmap.Config.RGB_565, false);

				mCanvas.destroyDrawingCache();
				save_relative.destroyDrawingCache();

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				mCanvas.setDrawingCacheEnabled(false);
				save_relative.setDrawingCacheEnabled(false);

			}
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Output goes to a "Colors Splash" folder at the external storage root, created along
			// with any missing parent folders on first save.
			File pictureFileDir = new File(Environment
					.getExternalStorageDirectory().toString()
					+ "/Colors Splash");

			// Make sure the output directory exists.
			if (!pictureFileDir.exists()) {
				pictureFileDir.mkdirs();

			}

			// Name the picture after the current time stamp
			try {
				// The file name is the current time formatted as yyyy_MM_dd_HH_mm_ss plus ".png",
				// so two saves within the same second share a name and the later one overwrites.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				Date now = new Date();
				fileName = pictureFileDir.getAbsolutePath() + "/"
						+ formatter.format(now) + ".png";
			} catch (Exception e) {
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(fileName);
				// PNG is lossless, so the quality value 90 has no effect; isSaved reports whether
				// compress succeeded.
				isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Close failures, including out still being null when the stream could not be
					// opened, are swallowed so doInBackground always returns normally.
					out.close();
				} catch (Throwable ignore) {
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			// The file is passed to the media scanner whether or not the write succeeded.
			updateMedia(fileName);

			// The interstitial is shown only if its load, started in onCreate, has completed.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}

			// isShare is false unless set elsewhere, so the usual outcome is the saved toast, and
			// only when isSaved is true.
			if (isShare) {
				Uri bmpUri = Uri.parse(fileName);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				shareIntent.setType("image/png");
				PaintFragmentForNonSamsungDevice.this.startActivity(shareIntent);
			} else if (isSaved) {
				Toast.makeText(getApplicationContext(), "Picture Is Saved!",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	// getBitmapFromAsset
	public static Bitmap getBitmapFromAsset(Context context, String filePath) {
		// Returns null when the asset cannot be opened or read; decodeStream also returns null for
		// data it cannot decode.
		AssetManager assetManager = context.getAssets();
		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}

		return bitmap;
	}

	/**
	 * Back first closes the text panel, else the sticker grid; only when neither is open does it
	 * return true so the default back handling runs.
	 */
	public boolean onBackPress() {
		boolean result = false;

		if (isTextVisible) {

			textLayout.startAnimation(anim_text_out);
			textLayout.setVisibility(View.GONE);
			isTextVisible = false;

		}

		else if (isStickerVisible) {
			gridView_sticker.startAnimation(anim_slide_out_bottom);
			gridView_sticker.setVisibility(View.GONE);
			isStickerVisible = false;
		} else {
			result = true;
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		// Delegates to onBackPress, so one back press closes at most one panel before the activity
		// itself can be left.
		if (onBackPress())
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner is resumed and paused alongside the activity so it does not keep refreshing
		// while the screen is hidden.
		adView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {

	}
}
