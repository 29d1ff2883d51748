/*
 * Tests the splash screen, where the picture starts grey and the colour brush reveals the photo by
 * clearing an overlay. overlayAlpha reads that overlay at picture point 80, 120, in the photo's
 * red half: 255 means still covered, and a value near 0 means revealed. Each test starts from a
 * freshly opened splash screen and the static image view it exposes, and redraws that view before
 * reading the overlay after undo or redo.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.rennorio.photocolorsplash.paint.PaintFragmentForNonSamsungDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	MainActivity_rennorio main;
	Variable_imageview_rennorio view;

	@Before
	public void start() throws Exception {
		main = Start.splash();
		view = MainActivity_rennorio.getvariable_imageview();
	}

	private int overlayAlpha() {
		return Color.alpha(view.overlay.getPixel(80, 120));
	}

	@Test
	public void colourBrushRevealsColourAndUndoRedoIt() {
		View seek = main.findViewById(R.id.SeekLinear);
		main.findViewById(R.id.orginal_paintbtn).performClick();
		assertEquals(View.VISIBLE, seek.getVisibility());
		((SeekBar) main.findViewById(R.id.seekbrushWidth)).setProgress(40);
		// Progress 40 gives a stroke width of 44.
		assertEquals(44, Variable_imageview_rennorio.strockwidth);
		Start.strokeOverRed(10);
		// The width bar hides once a stroke is drawn. Undo makes the overlay fully opaque again
		// and redo clears it, leaving the picture full red with no blue. Two more taps on the
		// brush button toggle the bar on and off.
		assertEquals(View.INVISIBLE, seek.getVisibility());
		assertTrue(overlayAlpha() < 5);
		main.findViewById(R.id.undo_paint).performClick();
		Start.draw(view);
		assertEquals(255, overlayAlpha());
		main.findViewById(R.id.redu_paint).performClick();
		Start.draw(view);
		assertTrue(overlayAlpha() < 5);
		assertTrue(Color.red(view.getBitmap().getPixel(80, 120)) > 250);
		assertTrue(Color.blue(view.getBitmap().getPixel(80, 120)) < 5);
		main.findViewById(R.id.orginal_paintbtn).performClick();
		main.findViewById(R.id.orginal_paintbtn).performClick();
		assertEquals(View.INVISIBLE, seek.getVisibility());
	}

	@Test
	public void untouchedPictureStaysGrey() {
		int grey = view.getBitmap().getPixel(80, 120);
		assertEquals(Color.red(grey), Color.blue(grey));
		assertTrue(Color.red(grey) > 40 && Color.red(grey) < 100);
		Start.strokeOverRed(10);
		assertEquals(255, overlayAlpha());
	}

	@Test
	public void moveZoomPinchesAndKeepsBrushSizeOnScreen() {
		// In move/zoom mode, a two-finger spread from 180 to 300 pixels zooms past 1.2. The stroke
		// width becomes 104 divided by the scale, and a one-finger stroke adds no path.
		main.findViewById(R.id.orginal_paintbtn).performClick();
		main.findViewById(R.id.move_zoom).performClick();
		Start.pinch(view, view.getWidth() / 2, view.getHeight() / 2, 180, 300);
		assertTrue(view.getScale() > 1.2f);
		assertEquals((int) (104 / view.getScale()), Variable_imageview_rennorio.strockwidth);
		Start.strokeOverRed(10);
		assertTrue(view.paths.isEmpty());
	}

	@Test
	public void backUnwindsPanelsThenAsksToExit() {
		ViewFlipper outer = main.findViewById(R.id.vFliper), inner = main.findViewById(R.id.viewflipper_inside);
		main.findViewById(R.id.orginal_paintbtn).performClick();
		Start.strokeOverRed(10);
		main.findViewById(R.id.adjustment).performClick();
		main.findViewById(R.id.hue).performClick();
		main.onBackPressed();
		assertEquals(0, inner.getDisplayedChild());
		assertEquals(1, outer.getDisplayedChild());
		main.onBackPressed();
		assertEquals(0, outer.getDisplayedChild());
		assertEquals(View.VISIBLE, view.getVisibility());
		main.findViewById(R.id.undo_paint).performClick();
		Start.draw(view);
		int grey = view.getBitmap().getPixel(80, 120);
		assertEquals(Color.red(grey), Color.blue(grey));
		main.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(exit).getMessage());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void nextOpensDecorateScreenWithSplashedPicture() {
		main.findViewById(R.id.orginal_paintbtn).performClick();
		Start.strokeOverRed(10);
		main.findViewById(R.id.next_button).performClick();
		assertEquals(PaintFragmentForNonSamsungDevice.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Color.red(Photosplash_MainActivity_rennorio.modifiedBitmap.getPixel(80, 120)) > 250);
		assertEquals(0xff121212, Photosplash_MainActivity_rennorio.modifiedBitmap.getPixel(240, 120));
	}
}
