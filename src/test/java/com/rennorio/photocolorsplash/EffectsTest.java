/*
 * Checks two ways a filtered picture becomes the splash screen's effect brush: the in-screen
 * effects panel, and the separate filters activity returning a result. It also unit-tests the
 * pixel operations behind them. The screen tests share effectStroke, which brushes across the
 * photo's red half and reads back the revealed pixel, so each filter is judged by the colour the
 * brush uncovers. The remaining tests call Effects, Snippet and Mix_Filters directly on small
 * pixel arrays whose expected outputs are traced by hand.
 */
package com.rennorio.photocolorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.jony_filters.Mix_Filters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

import pack.Effects.Effects;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
	 */
	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Strokes the effect brush over the red half and returns the revealed pixel. */
	private static int effectStroke() {
		// Picture point 80, 120 lies in the photo's red half, so the returned colour is what the
		// brush revealed over red.
		Start.strokeOverRed(10);
		return MainActivity_rennorio.getvariable_imageview().getBitmap().getPixel(80, 120);
	}

	@Test
	public void effectsPanelPreviewsFilterAndDoneMakesItTheEffectBrush() throws Exception {
		MainActivity_rennorio main = Start.splash();
		main.findViewById(R.id.effectchange).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.panel_effect).getVisibility());
		HorizontalView gallery = main.findViewById(R.id.gallery);
		assertEquals(20, gallery.getAdapter().getCount());
		// Gallery item 16 of 20 must turn the whole preview row black. Every fourth pixel of row
		// 120 is sampled, and the set of colours must hold only BLACK.
		gallery.performItemClick(null, 16, 16);
		Start.finishTasks();
		Bitmap preview = shown((ImageView) main.findViewById(R.id.imageview));
		Set<Integer> colours = new HashSet<Integer>();
		for (int x = 0; x < 320; x += 4)
			colours.add(preview.getPixel(x, 120));
		assertEquals(Set.of(Color.BLACK), colours);
		// Done shows the brush-width bar, and stroking the red area then reveals almost no red.
		// Reopening the panel and pressing Done again leaves paths holding just the one stroke
		// already drawn.
		main.findViewById(R.id.done).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.SeekLinear).getVisibility());
		assertTrue(Color.red(effectStroke()) < 10);
		main.findViewById(R.id.effectchange).performClick();
		main.findViewById(R.id.done).performClick();
		assertEquals(1, MainActivity_rennorio.getvariable_imageview().paths.size());
	}

	@Test
	public void filtersScreenShowsFilterAndOkMakesItTheEffectBrush() throws Exception {
		MainActivity_rennorio main = Start.splash();
		main.findViewById(R.id.filters).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The filters activity is started for a result with code 123456, the same code it later
		// returns as its result.
		assertEquals(123456, request.requestCode);
		Filters_Activity filters = Robolectric.buildActivity(Filters_Activity.class, request.intent).setup().get();
		// Idles the main looper so the filters activity's posted setup runs before the gallery is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		View progress = filters.findViewById(R.id.pBar);
		((HorizontalView) filters.findViewById(R.id.gallery)).performItemClick(null, 19, 19);
		// The progress bar shows while filter 19 is pending in the background and hides once
		// finishTasks has run it.
		assertEquals(View.VISIBLE, progress.getVisibility());
		Start.finishTasks();
		assertEquals(View.INVISIBLE, progress.getVisibility());
		Bitmap sketch = shown((ImageView) filters.findViewById(R.id.imageview));
		// Filter 19 keeps x 50 of the red half fully red and lowers red at x 161, just inside the
		// blue half.
		assertTrue(Color.red(sketch.getPixel(50, 120)) > 250 && Color.red(sketch.getPixel(161, 120)) < 250);
		filters.findViewById(R.id.button_ok).performClick();
		assertEquals(123456, shadowOf(filters).getResultCode());
		// OK hands over the same filtered bitmap object through the static modifiedBitmap, and
		// receiveResult is given a null intent. The brush then reveals red above 230 where filter
		// 19 kept the red half red.
		assertSame(sketch, Photosplash_MainActivity_rennorio.modifiedBitmap);
		shadowOf(main).receiveResult(request.intent, 123456, null);
		main.findViewById(R.id.effect_paintbtn).performClick();
		assertTrue(Color.red(effectStroke()) > 230);
	}

	@Test
	public void filtersOkWithNoFilterHandsBackTheUnfilteredPicture() throws Exception {
		MainActivity_rennorio main = Start.splash();
		main.findViewById(R.id.filters).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		Robolectric.buildActivity(Filters_Activity.class, request.intent).setup().get().findViewById(R.id.button_ok).performClick();
		shadowOf(main).receiveResult(request.intent, 123456, null);
		main.findViewById(R.id.effect_paintbtn).performClick();
		int revealed = effectStroke();
		assertTrue(Color.red(revealed) > 230 && Color.green(revealed) < 10);
	}

	@Test
	public void pixelEffectsFollowTheirRules() {
		int[] px = { Color.rgb(200, 200, 200), Color.rgb(40, 40, 40), Color.argb(128, 255, 0, 0) };
		Effects.applyBlock(px);
		assertArrayEquals(new int[] { Color.WHITE, Color.BLACK, Color.argb(128, 0, 0, 0) }, px);
		px = new int[] { Color.rgb(255, 0, 0), Color.argb(100, 0, 0, 255) };
		Effects.applySaturation(px);
		assertArrayEquals(new int[] { Color.rgb(76, 76, 76), Color.argb(100, 29, 29, 29) }, px);
		px = new int[] { Color.WHITE, Color.rgb(10, 100, 200) };
		Effects.applySepia(px);
		assertEquals(Color.rgb(255, 255, 238), px[0]);
		assertTrue(Color.red(px[1]) > Color.green(px[1]) && Color.green(px[1]) > Color.blue(px[1]));
		Effects.applyInvert(px);
		assertEquals(Color.rgb(0, 0, 17), px[0]);
		// Pencil sketch expects base × 255 / (255 − blend), capped at 255. So 100 over blend 0
		// stays 100, and 50 over blend 155 gives 50 × 255 / 100 = 127. Blend 255 gives white.
		int[] base = { Color.rgb(100, 100, 100), Color.rgb(100, 50, 200), Color.rgb(9, 9, 9) };
		int[] blend = { Color.rgb(0, 0, 0), Color.rgb(155, 155, 155), Color.rgb(255, 255, 255) };
		assertArrayEquals(new int[] { Color.rgb(100, 100, 100), Color.rgb(255, 127, 255), Color.WHITE },
				Effects.applyPencilSketch(base, blend));
	}

	@Test
	public void blurAveragesNeighboursAlongRowsAndColumns() {
		int[] px = new int[4 * 3];
		px[5] = Color.argb(90, 90, 90, 90);
		Snippet.GetBlurredBitmap(px, 1, 4, 3);
		int ten = Color.argb(10, 10, 10, 10);
		assertArrayEquals(new int[] { ten, ten, ten, 0, ten, ten, ten, 0, ten, ten, ten, 0 }, px);
		int[] flat = { Color.RED, Color.RED, Color.RED };
		Snippet.GetBlurredBitmap(flat, 15, 3, 1);
		assertArrayEquals(new int[] { Color.RED, Color.RED, Color.RED }, flat);
	}

	@Test
	public void everyColourEffectGivesItsOwnPicture() {
		Bitmap src = Bitmap.createBitmap(new int[] { Color.rgb(200, 60, 30), Color.rgb(40, 120, 220) }, 2, 1, Bitmap.Config.ARGB_8888);
		Set<String> pictures = new HashSet<String>();
		pictures.add(src.getPixel(0, 0) + "," + src.getPixel(1, 0));
		for (int effect = 0; effect < 17; effect++) {
			Bitmap out = Mix_Filters.getSlumberEffect(src, effect);
			assertEquals(2, out.getWidth());
			pictures.add(out.getPixel(0, 0) + "," + out.getPixel(1, 0));
		}
		assertEquals(18, pictures.size());
	}
}
