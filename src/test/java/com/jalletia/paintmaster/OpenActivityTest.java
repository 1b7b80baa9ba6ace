/*
 * Builds the landing OpenActivity before each test and checks its list: the banner and the ad view
 * at the foot of its panel, four captioned rows with alternating text colours, the three category
 * rows that start MainActivity with a "Cat" extra, and the share row that opens a chooser.
 */
package com.jalletia.paintmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {
	private OpenActivity landing;
	private ListView rows;

	@Before
	public void openLanding() {
		landing = Robolectric.buildActivity(OpenActivity.class).setup().get();
		// Runs any work the activity queued on the main looper, so the list is filled before tests
		// read it.
		shadowOf(Looper.getMainLooper()).idle();
		rows = (ListView) landing.findViewById(R.id.loadoptions);
	}

	@Test
	public void landingShowsBannerAdAndFourAlternatingRows() {
		LinearLayout panel = (LinearLayout) landing.findViewById(R.id.drawPanel);
		assertNotNull(((ImageView) landing.findViewById(R.id.Banner)).getDrawable());
		assertTrue(panel.getChildAt(panel.getChildCount() - 1) instanceof AdView);
		String[] captions = { "PAINT A CAR", "CLEAN WINDOWS", "PAINT A FRUIT", "SHARE" };
		int[] textColors = { 0x995F5E5E, 0x95FFFFFF };
		assertEquals(captions.length, rows.getCount());
		for (int i = 0; i < captions.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			TextView caption = (TextView) row.findViewById(R.id.textView1);
			assertEquals(captions[i], caption.getText().toString());
			// Colours alternate by row parity: rows 0 and 2 take the first colour, rows 1 and 3
			// the second.
			assertEquals(textColors[i % 2], caption.getCurrentTextColor());
			assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
		}
	}

	@Test
	public void categoryRowsStartMainActivityWithTheirCategory() {
		String[] categories = { "Car", "Windows", "Fruits" };
		for (int i = 0; i < categories.length; i++) {
			shadowOf(rows).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the click just made.
			Intent started = shadowOf(landing).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(categories[i], started.getStringExtra("Cat"));
		}
	}

	@Test
	public void shareRowOpensAChooserForPlainText() {
		shadowOf(rows).performItemClick(3);
		Intent chooser = shadowOf(landing).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share request itself is nested in the chooser as its EXTRA_INTENT and is checked on
		// its own.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Paint master", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("recommend"));
	}
}
