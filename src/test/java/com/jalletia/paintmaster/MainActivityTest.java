/*
 * Drives MainActivity under Robolectric the way a user reaches it: open taps a landing row and
 * starts the activity with the intent that row produced, then tests tap list rows, the menu button
 * and the picture. Picture state is checked by comparing the three layer bitmaps of the activity's
 * cc view with drawable resources scaled to the display, and by reading pixels from renders of
 * that view. DrawPanelTest reuses touch and render, so they stay package-visible.
 */
package com.jalletia.paintmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Opens MainActivity as the landing row at this position does. */
	private static MainActivity open(int row) {
		OpenActivity landing = Robolectric.buildActivity(OpenActivity.class).setup().get();
		idle(0);
		shadowOf((ListView) landing.findViewById(R.id.loadoptions)).performItemClick(row);
		Intent started = shadowOf(landing).getNextStartedActivity();
		// Passing the started intent on lets MainActivity read the extras that the landing row put
		// into it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		idle(0);
		return main;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The named picture as MainActivity scales it to the display. */
	private static Bitmap layer(MainActivity main, String name) {
		Bitmap picture = BitmapFactory.decodeStream(main.getResources().openRawResource(
				main.getResources().getIdentifier(name, "drawable", main.getPackageName())));
		// sameAs needs equal size, config and every pixel, so this filtered scale must match the
		// activity's own scaling exactly.
		return Bitmap.createScaledBitmap(picture, main.display.getWidth(), main.display.getHeight(), true);
	}

	/** Asserts the picture's top, middle and bottom layers; null skips the top. */
	private static void assertLayers(MainActivity main, String top, String middle, String bottom) {
		// Car and fruit callers pass null, so only the windows pictures have their top layer
		// compared by name.
		if (top != null) {
			assertTrue(top, layer(main, top).sameAs(main.cc.bitmap));
		}
		assertTrue(middle, layer(main, middle).sameAs(main.cc.bitmap1));
		assertTrue(bottom, layer(main, bottom).sameAs(main.cc.bitmap2));
	}

	private static void pick(MainActivity main, int list, int position) {
		shadowOf((ListView) main.findViewById(list)).performItemClick(position);
		// 500 ms outlasts the 400 ms duration set in ExpandAnimation, so a slide started by the
		// pick has ended and set its margin.
		idle(500);
	}

	private static String title(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static int leftMargin(View panel) {
		return ((FrameLayout.LayoutParams) panel.getLayoutParams()).leftMargin;
	}

	/** Where the panel shows on the first frame of the slide that it runs. */
	private static float firstFrameX(View panel) {
		// View.startAnimation leaves the start time at START_ON_FIRST_FRAME, so this slide has not
		// yet begun.
		Animation slide = panel.getAnimation();
		slide.initialize(panel.getWidth(), panel.getHeight(), 0, 0);
		Transformation frame = new Transformation();
		// With no start time set, this call takes now as the start, so the matrix holds the
		// translation at normalised time 0.
		slide.getTransformation(SystemClock.uptimeMillis(), frame);
		float[] values = new float[9];
		frame.getMatrix().getValues(values);
		// Putting the start back to the first frame lets the slide still run its full length when
		// the looper idles.
		slide.setStartTime(Animation.START_ON_FIRST_FRAME);
		// Screen x is margin plus translation; CollapseAnimation has already dropped the margin to
		// 0, so its expected panelWidth comes from the translation alone.
		return leftMargin(panel) + values[Matrix.MTRANS_X];
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static Bitmap render(View view) {
		// Only a 320 by 470 area from the view's top-left is captured; anything beyond it is
		// clipped.
		Bitmap shown = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		return shown;
	}

	@Test
	public void menuButtonSlidesThePanelOpenAndClosedWithoutAJump() {
		MainActivity main = open(0);
		View panel = main.findViewById(R.id.slidingPanel);
		View button = main.findViewById(R.id.menuViewButton);
		// Three quarters of the display width, truncated; a 320 px wide display gives 240.
		int panelWidth = (int) (main.getResources().getDisplayMetrics().widthPixels * 0.75);

		button.performClick();
		// The one-pixel tolerance absorbs float rounding; the first frame must sit where the panel
		// already is, so nothing jumps.
		assertEquals(0, firstFrameX(panel), 1);
		idle(500);
		// onAnimationEnd clears the animation, so null here shows the slide ended and handed its
		// position over to the margin.
		assertNull(panel.getAnimation());
		assertEquals(panelWidth, leftMargin(panel));

		button.performClick();
		assertEquals(panelWidth, firstFrameX(panel), 1);
		idle(500);
		assertNull(panel.getAnimation());
		assertEquals(0, leftMargin(panel));
	}

	@Test
	public void carOpensWithTheOrangeCarTheSwatchesAndTheCars() {
		MainActivity main = open(0);
		// The car's top layer is checked by its centre pixel instead of against a named drawable.
		assertEquals(0xFFF0F0F0, main.cc.bitmap.getPixel(160, 235));
		assertLayers(main, null, "c1orange", "c11");
		assertEquals("Pick a colour", title(main, R.id.menu_title_1));
		assertEquals("Pick a car", title(main, R.id.menu_title_2));
		ListView colours = (ListView) main.findViewById(R.id.list);
		ListView cars = (ListView) main.findViewById(R.id.list1);
		assertEquals(8, colours.getCount());
		assertEquals(6, cars.getCount());
		ImageView blue = (ImageView) colours.getAdapter().getView(3, null, colours).findViewById(R.id.img1);
		assertEquals(0xFF0624CA, ((ShapeDrawable) blue.getDrawable()).getPaint().getColor());
		assertNotNull(((ImageView) cars.getAdapter().getView(5, null, cars).findViewById(R.id.img)).getDrawable());
	}

	@Test
	public void carPicksReloadThePictureKeepTheColourAndSlideThePanel() {
		MainActivity main = open(0);
		View panel = main.findViewById(R.id.slidingPanel);
		pick(main, R.id.list, 3);
		assertLayers(main, null, "c1blue", "c11");
		// The colour pick leaves the panel with a positive margin; the car pick below brings it
		// back to 0.
		assertTrue(leftMargin(panel) > 0);
		pick(main, R.id.list1, 1);
		// The car pick swaps both lower layers to car 2 but keeps blue, the colour chosen before
		// it.
		assertLayers(main, null, "c2blue", "c21");
		assertEquals(0, leftMargin(panel));
	}

	@Test
	public void windowsOpensUnderFrostAndEffectAndScenePicksReload() {
		MainActivity main = open(1);
		assertLayers(main, "w1frost", "w11", "w1pic");
		assertEquals("Pick", title(main, R.id.menu_title_1));
		assertEquals("Pick a scene", title(main, R.id.menu_title_2));
		ListView effects = (ListView) main.findViewById(R.id.list);
		String[] names = { "Rainy", "Frosty", "Cold" };
		assertEquals(names.length, effects.getCount());
		for (int i = 0; i < names.length; i++) {
			View row = effects.getAdapter().getView(i, null, effects);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.img1)).getDrawable());
		}
		assertEquals(4, ((ListView) main.findViewById(R.id.list1)).getCount());
		pick(main, R.id.list, 0);
		assertLayers(main, "w1drops", "w11", "w1pic");
		// The scene pick brings back the frost top for scene 2 rather than keeping the drops
		// picked just before.
		pick(main, R.id.list1, 1);
		assertLayers(main, "w2frost", "w21", "w2pic");
	}

	@Test
	public void fruitOpensAndItsColourAndFruitPicksReload() {
		MainActivity main = open(2);
		assertLayers(main, null, "f1orange", "f11");
		assertEquals("Pick a fruit", title(main, R.id.menu_title_2));
		assertEquals(4, ((ListView) main.findViewById(R.id.list1)).getCount());
		pick(main, R.id.list, 1);
		assertLayers(main, null, "f1green", "f11");
		pick(main, R.id.list1, 2);
		assertLayers(main, null, "f3green", "f31");
	}

	@Test
	public void draggingOnThePictureErasesTheTopLayerInCircles() {
		Carpanel picture = open(0).cc;
		touch(picture, MotionEvent.ACTION_DOWN, 150, 235);
		// Rendering between the events draws the picture once after the down, before the move
		// arrives.
		render(picture);
		touch(picture, MotionEvent.ACTION_MOVE, 170, 235);
		Bitmap shown = render(picture);
		assertEquals(0xFFDE5000, shown.getPixel(150, 235));
		assertEquals(0xFFDE5000, shown.getPixel(170, 235));
		// The alpha byte at (160, 250) is 0; that point is 15 px below the stroke from (150, 235)
		// to (170, 235), so the erase reaches at least that far.
		assertEquals(0, picture.bitmap.getPixel(160, 250) >>> 24);
		// (160, 200) lies 35 px above the stroke and still shows the untouched top colour, so the
		// erase stops short of it.
		assertEquals(0xFFF0F0F0, shown.getPixel(160, 200));
	}

	/**
	 * At mdpi a 160 by 235 dp display is 160 by 235 px, so the scaled layers are exactly the
	 * display's size.
	 */
	@Test
	@Config(qualifiers = "w160dp-h235dp-mdpi")
	public void aPictureAsBigAsTheDisplayOpensReloadsAndErases() {
		MainActivity main = open(0);
		pick(main, R.id.list, 3);
		Carpanel picture = main.cc;
		touch(picture, MotionEvent.ACTION_DOWN, 80, 100);
		render(picture);
		// (80, 100) lies inside the 160 by 235 picture, and its alpha is 0 after one touch and one
		// draw.
		assertEquals(0, picture.bitmap.getPixel(80, 100) >>> 24);
	}
}
