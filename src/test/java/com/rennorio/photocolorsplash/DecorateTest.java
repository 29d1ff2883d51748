/*
 * Drives the decorate screen reached from the splash screen's next button. It checks that
 * stickers, frames, text and free painting appear on its canvas, can be moved, deleted, undone and
 * redone, and end up in the saved picture. Each test starts from open(), which opens the decorate
 * activity from the intent the splash screen fired and keeps its canvas. The helpers then tap
 * views, drain queued background work with Start.finishTasks, and read pixels back by rendering
 * the canvas into a new bitmap. Background work runs only when finishTasks is called, so every tap
 * that loads something goes through click or pick.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.rennorio.photocolorsplash.paint.CollageViewMaker;
import com.rennorio.photocolorsplash.paint.PaintFragmentForNonSamsungDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

	/**
	 * Colour the tests expect at every pixel of a placed sticker from the grid's first cell, at
	 * the canvas point 160, 120.
	 */
	static final int STAR = 0xffffc107;
	Activity paint;
	CollageViewMaker canvas;

	@Before
	public void open() throws Exception {
		MainActivity_rennorio main = Start.splash();
		main.findViewById(R.id.next_button).performClick();
		// The activity is built from the exact intent the next button started, not a bare one, so
		// it receives whatever that intent carries. finishTasks then runs its background loads
		// before the canvas is looked up.
		paint = Robolectric.buildActivity(PaintFragmentForNonSamsungDevice.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Start.finishTasks();
		canvas = paint.findViewById(R.id.collagemaker);
	}

	/**
	 * Drains background tasks and the main looper after the tap, so anything the tap loaded is in
	 * place before the caller asserts. Returns the view for further checks.
	 */
	private View click(int id) {
		View view = paint.findViewById(id);
		view.performClick();
		Start.finishTasks();
		return view;
	}

	/**
	 * Renders the canvas afresh on each call, so the result reflects the latest state. A value of
	 * 0 is a fully transparent pixel, where nothing is drawn.
	 */
	private int at(int x, int y) {
		return Start.draw(canvas).getPixel(x, y);
	}

	private int visibility(int id) {
		return paint.findViewById(id).getVisibility();
	}

	/** Opens grid by its button and taps its first cell. */
	private void pick(int button, int grid) {
		click(button);
		// The grid must be showing before the tap and hidden after it, so each pick also checks
		// that the grid opens and closes itself.
		assertEquals(View.VISIBLE, visibility(grid));
		((AdapterView<?>) paint.findViewById(grid)).performItemClick(null, 0, 0);
		Start.finishTasks();
		assertEquals(View.GONE, visibility(grid));
	}

	@Test
	public void stickerTapAddsStickerThatMovesByTouch() {
		// After the pick, the sticker sits at 160, 120 and the delete button shows. A stroke 60
		// pixels to the right drags it there and leaves its old spot empty.
		pick(R.id.sticker, R.id.gridview_sticker);
		assertEquals(View.VISIBLE, visibility(R.id.mDelete));
		assertEquals(STAR, at(160, 120));
		Start.stroke(canvas, 160, 120, 220, 120);
		assertEquals(STAR, at(220, 120));
		assertEquals(0, at(160, 120));
	}

	@Test
	public void deleteRemovesSelectedItemAndHidesWhenNoneAreLeft() {
		pick(R.id.sticker, R.id.gridview_sticker);
		pick(R.id.sticker, R.id.gridview_sticker);
		click(R.id.mDelete);
		assertEquals(View.VISIBLE, visibility(R.id.mDelete));
		assertEquals(STAR, at(160, 120));
		click(R.id.mDelete);
		assertEquals(STAR, at(160, 120));
		Start.stroke(canvas, 160, 120, 160, 120);
		click(R.id.mDelete);
		assertEquals(View.GONE, visibility(R.id.mDelete));
		assertEquals(0, at(160, 120));
	}

	@Test
	public void frameTapLaysFrameOverPictureAtItsSize() {
		pick(R.id.frame, R.id.gridview_frame);
		ImageView over = paint.findViewById(R.id.mageview_over);
		assertEquals(View.VISIBLE, over.getVisibility());
		Bitmap frame = ((BitmapDrawable) over.getDrawable()).getBitmap();
		assertEquals(320, frame.getWidth());
		assertEquals(240, frame.getHeight());
		assertEquals(0xffd32f2f, frame.getPixel(2, 2));
		assertEquals(0, frame.getPixel(160, 120));
	}

	@Test
	public void textInChosenColourGoesOnCanvasOnOkAndCancelHidesBar() {
		click(R.id.text);
		assertEquals(View.VISIBLE, visibility(R.id.text_bar));
		((EditText) paint.findViewById(R.id.txt_show_text)).setText("HHH");
		((Spinner) paint.findViewById(R.id.txt_color)).setSelection(2);
		((Spinner) paint.findViewById(R.id.txt_typeface)).setSelection(2);
		click(R.id.txt_ok);
		assertEquals(View.GONE, visibility(R.id.text_bar));
		assertEquals(View.VISIBLE, visibility(R.id.mDelete));
		Bitmap drawn = Start.draw(canvas);
		int red = 0;
		for (int x = 100; x < 220; x++)
			red += drawn.getPixel(x, 120) == Color.RED ? 1 : 0;
		assertTrue(red > 3);
		click(R.id.text);
		click(R.id.txt_cancel);
		assertEquals(View.GONE, visibility(R.id.text_bar));
	}

	@Test
	public void paintToolbarPaintsInChosenColourAndSizeWithUndoRedoAndDone() {
		click(R.id.mPaint_Menu);
		assertEquals(View.VISIBLE, visibility(R.id.header_Paint));
		click(R.id.mPaintMenuColor);
		AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
		View square = colours.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		Start.stroke(square, square.getWidth() - 1, 0, square.getWidth() - 1, 0);
		colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Start.finishTasks();
		assertTrue(Color.red(CollageViewMaker.PaintColor) > 250 && Color.green(CollageViewMaker.PaintColor) < 10);
		click(R.id.mPaintMenuSize);
		Dialog size = ShadowDialog.getLatestDialog();
		Start.finishTasks();
		((SeekBar) size.findViewById(R.id.seekBar1)).setProgress(36);
		// The seek bar's progress is read straight back from the static CollageViewMaker.progress.
		// The size preview's centre pixel must be in the paint colour.
		assertEquals(36, CollageViewMaker.progress);
		View preview = size.findViewById(R.id.dispaly_size);
		assertEquals(CollageViewMaker.PaintColor, ((BitmapDrawable) preview.getBackground()).getBitmap().getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
		size.findViewById(R.id.SeekOk).performClick();
		assertFalse(size.isShowing());
		// The stroke runs along y 60. Paint at y 77 and nothing at y 82 mean that, at progress 36,
		// the line's edge lies at least 17 and under 22 pixels from its centre.
		Start.stroke(canvas, 40, 60, 120, 60);
		assertEquals(CollageViewMaker.PaintColor, at(80, 77));
		assertEquals(0, at(80, 82));
		// Undo clears the stroke's centre line and redo restores it. Done then swaps the paint
		// header for the save/import header and leaves the stroke on the canvas.
		click(R.id.mPaintMenuUndo);
		assertEquals(0, at(80, 60));
		click(R.id.mPaintMenuRedo);
		assertEquals(CollageViewMaker.PaintColor, at(80, 60));
		click(R.id.mPaintMenuDone);
		assertEquals(View.GONE, visibility(R.id.header_Paint));
		assertEquals(View.VISIBLE, visibility(R.id.header_save_import));
		assertEquals(CollageViewMaker.PaintColor, at(80, 60));
	}

	@Test
	public void saveWritesPngOfPictureWithFrameItemsAndStrokes() {
		pick(R.id.frame, R.id.gridview_frame);
		pick(R.id.sticker, R.id.gridview_sticker);
		click(R.id.mPaint_Menu);
		Start.stroke(canvas, 40, 60, 120, 60);
		click(R.id.mSave);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Colors Splash").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".png"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
		assertEquals("Picture Is Saved!", ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
		assertEquals(320, png.getWidth());
		assertEquals(240, png.getHeight());
		// Colour channels are compared within 8 or 4. The frame's edge, the stroke at 80, 60 and
		// the sticker at the centre must all survive into the file.
		assertEquals(0xd3, Color.red(png.getPixel(2, 2)), 8);
		assertEquals(Color.red(CollageViewMaker.PaintColor), Color.red(png.getPixel(80, 60)), 8);
		// The point 100 pixels left of centre is in the photo's red half, untouched here. It must
		// come out grey, with red within 4 of 54 and blue within 4 of red.
		int star = png.getPixel(png.getWidth() / 2, png.getHeight() / 2), grey = png.getPixel(png.getWidth() / 2 - 100, png.getHeight() / 2);
		assertTrue(Color.red(star) > 240 && Color.green(star) > 180 && Color.blue(star) < 20);
		assertEquals(54, Color.red(grey), 4);
		assertEquals(Color.red(grey), Color.blue(grey), 4);
	}

	@Test
	public void backClosesTextBarThenStickerGridThenLeaves() {
		click(R.id.text);
		paint.onBackPressed();
		assertEquals(View.GONE, visibility(R.id.text_bar));
		click(R.id.sticker);
		paint.onBackPressed();
		assertEquals(View.GONE, visibility(R.id.gridview_sticker));
		assertFalse(paint.isFinishing());
		paint.onBackPressed();
		assertTrue(paint.isFinishing());
	}
}
