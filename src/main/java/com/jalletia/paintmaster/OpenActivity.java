/*
 * Opening screen: shows a banner ad and a four-row menu list and routes each row to a category
 * screen or a share sheet. onCreate builds the rows as maps whose "iconname" value picks the
 * action in the click handler; the car, window and fruits rows start MainActivity with the "Cat"
 * extra it branches on, and the share row sends a plain-text message through a chooser. The ad
 * view follows the activity's resume, pause and destroy calls.
 */
package com.jalletia.paintmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class OpenActivity extends Activity {
	ListView listv;
	ImageView iv;
	ArrayList list;
	LinearLayout layout;

	private DisplayMetrics metrics;

	// declare the ad unit ID you want to load
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private AdView adView;
	AdRequest adRequest;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// The banner is appended as a child of drawPanel; loadAd starts fetching it in the
		// background.
		layout = (LinearLayout) findViewById(R.id.drawPanel);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad

		adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);
		// find the banner image view
		iv = (ImageView) findViewById(R.id.Banner);

		ViewTreeObserver vto = iv.getViewTreeObserver();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int density = dm.densityDpi;

		// check the density of the screen
		switch (density) {
		case DisplayMetrics.DENSITY_HIGH:

			// The listener removes itself on its first pre-draw pass and returns true so that
			// frame still draws.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {

					iv.getViewTreeObserver().removeOnPreDrawListener(this);

					return true;
				}
			});
			break;
		default:
			break;
		}

		Log.v("1", "!");
		// for the list data
		list = new ArrayList();
		listv = (ListView) findViewById(R.id.loadoptions);
		// list of optons
		HashMap map = new HashMap();
		map.put("iconname", "car");
		map.put("caption", "PAINT A CAR");
		list.add(map);

		
		map = new HashMap();
		map.put("iconname", "window");
		map.put("caption", "CLEAN WINDOWS");
		list.add(map);

		map = new HashMap();
		map.put("iconname", "fruits");
		map.put("caption", "PAINT A FRUIT");
		list.add(map);

		map = new HashMap();
		map.put("iconname", "share");
		map.put("caption", "SHARE");
		list.add(map);

        Log.v("2", "!");
		//get the matrix parameters to scale the images
		metrics = new DisplayMetrics();
		OpenActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		Log.v("3", "!");
		//Load data to list view
		CustomAdapter adapter = new CustomAdapter(OpenActivity.this, list,
				R.layout.options, "menu", metrics, "landing");
		listv.setAdapter(adapter);
		listv.setDivider(null);
		
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				HashMap<String, String> items = (HashMap<String, String>) listv
						.getItemAtPosition(position);
				//pass parameters while switching between view that represents category
				if (items.get("iconname").equals("car")) {

					Intent i = new Intent(OpenActivity.this, MainActivity.class);
					i.putExtra("Cat", "Car");
					startActivity(i);
				}

				if (items.get("iconname").equals("window")) {

					Intent i = new Intent(OpenActivity.this, MainActivity.class);
					i.putExtra("Cat", "Windows");
					startActivity(i);
				}
				if (items.get("iconname").equals("fruits")) {

					Intent i = new Intent(OpenActivity.this, MainActivity.class);
					i.putExtra("Cat", "Fruits");
					startActivity(i);
				}
				// Share sends a plain-text subject and body through the system chooser, so the
				// user picks the receiving app.
				if (items.get("iconname").equals("share")) {

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Paint master");
					String sAux = "\nLet me recommend you this application\n\n";
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					
					//share through any application
					startActivity(Intent.createChooser(i, "choose one"));
				}

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {

		// The ad view is paused before super.onPause and destroyed before super.onDestroy, the
		// reverse of resume, which runs after super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
		Runtime.getRuntime().gc();
		System.gc();
	}

}
