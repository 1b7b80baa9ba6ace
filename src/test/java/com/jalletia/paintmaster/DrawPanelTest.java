/*
 * Renders a fresh DrawPanel, reads one pixel, sends a single touch-down at that point, and renders
 * again to see the same pixel change colour.
 */
package com.jalletia.paintmaster;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawPanelTest {

	@Test
	public void showsPinkOverTheUnpaintedCarAndATouchErasesThePink() {
		DrawPanel panel = new DrawPanel(RuntimeEnvironment.getApplication());
		// The point (160, 235) is the centre of the 320 by 470 bitmap that render draws into.
		assertEquals(0xFFC009A1, MainActivityTest.render(panel).getPixel(160, 235));
		MainActivityTest.touch(panel, MotionEvent.ACTION_DOWN, 160, 235);
		assertEquals(0xFFF0F0F0, MainActivityTest.render(panel).getPixel(160, 235));
	}
}
