/*
 * Boots whatever activity the manifest marks as launcher, prints its list captions, can tap one
 * row, and saves a PNG of the window that results. When the tapped row starts a chooser, the
 * chooser and its inner intent are printed instead and nothing is drawn.
 */
package com.jalletia.paintmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app from the launcher activity that the manifest names, prints the captions of its
 * list and writes target/screen.png. With -Drow=N it taps landing row N and shows what that opens.
 * Run as: mvn -q test -Dtest=StartApp [-Drow=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The package manager resolves the launcher entry, so the class comes from the manifest
		// rather than being named here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalletia.paintmaster");
		// Passing the launch intent makes getIntent return it, which the final printout relies on.
		Activity activity = (Activity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) activity.findViewById(R.id.loadoptions);
		for (int i = 0; i < rows.getCount(); i++) {
			View shown = rows.getAdapter().getView(i, null, rows);
			System.out.println(i + ": " + ((TextView) shown.findViewById(R.id.textView1)).getText());
		}
		String row = System.getProperty("row");
		if (row != null) {
			shadowOf(rows).performItemClick(Integer.parseInt(row));
			Intent next = shadowOf(activity).getNextStartedActivity();
			// A chooser means the share row: its inner send intent is printed and no screen is
			// written.
			if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
				System.out.println(next + " " + next.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).toUri(0));
				return;
			}
			// Any other row is taken to start MainActivity, built with the started intent so its
			// extras arrive.
			activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// FileOutputStream fails if the target directory does not exist; try-with-resources closes
		// the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " " + activity.getIntent().toUri(0) + " -> target/screen.png");
	}
}
