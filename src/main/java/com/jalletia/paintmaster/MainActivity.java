/*
 * Shows one picture built from three full-screen bitmap layers for the category named by the "Cat"
 * extra ("Car", "Windows" or "Fruits"), with a menu of two lists that slides out to one side.
 * onCreate fills both lists, decodes the starting layers and adds a Carpanel to SlideMain. Each
 * list's click handler only changes the name fields defaultpic, def and defaultpic1, then calls
 * loadCars, which rebuilds the layers and the Carpanel from those fields, so the fields must be
 * set before that call. isExpanded tracks the panel and is flipped both by the menu button and by
 * every loadCars call.
 */
package com.jalletia.paintmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {

	private ImageView menuViewButton;

	private LinearLayout slidingPanel;
	/**
	 * True while the sliding panel is shifted aside to show the menu; it starts false, so the
	 * first toggle expands.
	 */
	private boolean isExpanded;

	private RelativeLayout menuPanel;
	private RelativeLayout headerPanel;
	private DisplayMetrics metrics;
	private int panelWidth;

	LinearLayout.LayoutParams headerPanelParameters;
	LinearLayout.LayoutParams listViewParameters;
	FrameLayout.LayoutParams menuPanelParameters;
	FrameLayout.LayoutParams slidingPanelParameters;

	private ListView listView;

	private ArrayAdapter<String> listAdapter;
	/**
	 * Drawable names are joined from these: layer one is defaultpic+def, layer two is
	 * defaultpic+middlepic (or the colour passed to loadCars), layer three is
	 * defaultpic+defaultpic1.
	 */
	String def;
	String middlepic;
	String defaultpic;
	String defaultpic1;
	/**
	 * The bbm fields hold the decoded drawables and the bm fields hold their display-sized copies
	 * given to Carpanel; loadCars recycles the bm copies before replacing them.
	 */
	Bitmap bm;
	Bitmap bbm;
	Bitmap bm1;
	Bitmap bbm1;
	Bitmap bm2;
	Bitmap bbm2;

	String ReceiveCat;
	Carpanel cc;
	BitmapFactory.Options options;
	/**
	 * list holds carname/carpic maps for the picture list; colorlist holds colorname/colorcode
	 * maps for the colour or effect list.
	 */
	ArrayList list;
	ArrayList colorlist;
	Display display;
	LinearLayout vw;

	// declare the ad unit ID you want to load
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private AdView adView;

	ArrayList<String> planetList;

	private ListView listView1;

	/**
	 * Last colour picked; a newly picked car or fruit is loaded in this colour, starting from
	 * orange.
	 */
	String selColor = "orange";

	/**
	 * colors and colorcodes are parallel by index, and colors' order is also the colour list's row
	 * order, which the click handler relies on when it indexes colors by position.
	 */
	String[] colors = { "orange", "green", "yellow", "blue", "pink", "grey",
			"cyan", "black" };
	String[] colorcodes = { "de5000", "6fcb05", "b78906", "0624ca", "c009a1",
			"636363", "09abad", "000000" };
	String[] carpics = { "c1c1", "c2c1", "c3c1", "c4c1", "c5c1" };
	String[] windowpics = { "w1w1" };
	/**
	 * Parallel by index: windoweffects gives the drawable suffix, effectsname the label shown in
	 * the list.
	 */
	String[] windoweffects = { "drops", "frost", "blur" };
	String[] effectsname = { "Rainy", "Frosty", "Cold" };

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.v("ReceiveCat-1", "1");
		setContentView(R.layout.activity_layer_stack);

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.MainL1);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad

		AdRequest adRequest = new AdRequest.Builder().build();
		

		adView.loadAd(adRequest);

		Log.v("ReceiveCat0", "1");

		// get the category from the intent object
		Bundle extras = getIntent().getExtras();

		TextView tvv1 = (TextView) findViewById(R.id.menu_title_1);
		TextView tvv2 = (TextView) findViewById(R.id.menu_title_2);

		if (extras != null) {
			// The opening screen sets "Cat" to one of the three category strings tested below.
			ReceiveCat = extras.getString("Cat");
		}

		// get the dimension of screen
		WindowManager wm = getWindowManager();
		display = wm.getDefaultDisplay();
		Log.v("ReceiveCat1", "1");
		// Car starts with the drawables c11, c1orange and c11.
		if (ReceiveCat.equals("Car")) {
			def = "1";
			defaultpic = "c1";
			defaultpic1 = "1";
			middlepic = "orange";
			colorlist = new ArrayList();
			tvv2.setText("Pick a car");

			for (int i = 0; i < colors.length; i++) {
				HashMap map = new HashMap();
				map.put("colorname", colors[i]);
				map.put("colorcode", "#" + colorcodes[i]);
				colorlist.add(map);
			}

			list = new ArrayList();
			// Six picture rows, c1 through c6.
			for (int i = 1; i <= 6; i++) {
				HashMap map = new HashMap();
				map.put("carname", "Lamborghini");
				map.put("carpic", "c" + i);
				list.add(map);
			}
		}
		// Windows starts with w1frost, w11 and w1pic; its rows carry effect labels, with the
		// effect key stored under colorcode.
		if (ReceiveCat.equals("Windows")) {

			tvv2.setText("Pick a scene");
			tvv1.setText("Pick");
			def = "frost";
			defaultpic = "w1";
			defaultpic1 = "pic";
			middlepic = "1";
			colorlist = new ArrayList();
			for (int i = 0; i < windoweffects.length; i++) {
				HashMap map = new HashMap();
				map.put("colorname", effectsname[i]);
				map.put("colorcode", windoweffects[i]);
				colorlist.add(map);
			}

			list = new ArrayList();
			for (int i = 1; i <= 4; i++) {
				HashMap map = new HashMap();
				map.put("carname", "Lamborghini");
				map.put("carpic", "w" + i);
				list.add(map);
			}
		}

		// Fruits mirrors Car with the prefix f: f11, f1orange, f11, and four picture rows.
		if (ReceiveCat.equals("Fruits")) {
			tvv2.setText("Pick a fruit");

			def = "1";
			defaultpic = "f1";
			defaultpic1 = "1";
			middlepic = "orange";
			colorlist = new ArrayList();

			for (int i = 0; i < colors.length; i++) {
				HashMap map = new HashMap();
				map.put("colorname", colors[i]);
				map.put("colorcode", "#" + colorcodes[i]);
				colorlist.add(map);
			}

			list = new ArrayList();
			for (int i = 1; i <= 4; i++) {
				HashMap map = new HashMap();
				map.put("carname", "Lamborghini");
				map.put("carpic", "f" + i);
				list.add(map);
			}
		}

		Log.v("ReceiveCat2", "1");

		// decode bitmap...
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// The same options object is reused for every decode here and in loadCars.
		options.inPurgeable = true;
		// Carpanel draws into the car layer, so it must be mutable: where the picture is already
		// the display's size, createScaledBitmap hands back the decoded bitmap itself.
		options.inMutable = true;

		// getIdentifier returns 0 when no drawable has the joined name, and openRawResource then
		// throws Resources.NotFoundException, so every name built from these fields must exist.
		bbm = BitmapFactory.decodeStream(
				getResources().openRawResource(
						getResources().getIdentifier(defaultpic + def,
								"drawable", getPackageName())), null, options);

		Log.v("ReceiveCat21", "1");
		bbm1 = BitmapFactory
				.decodeStream(
						getResources().openRawResource(
								getResources().getIdentifier(
										defaultpic + middlepic, "drawable",
										getPackageName())), null, options);
		bbm2 = BitmapFactory.decodeStream(
				getResources().openRawResource(
						getResources().getIdentifier(defaultpic + defaultpic1,
								"drawable", getPackageName())), null, options);

		Log.v("ReceiveCat22", "1");
		//Scale the bitmap to the screen dimension
		bm = Bitmap.createScaledBitmap(bbm, display.getWidth(),
				display.getHeight(), true);
		bm1 = Bitmap.createScaledBitmap(bbm1, display.getWidth(),
				display.getHeight(), true);
		bm2 = Bitmap.createScaledBitmap(bbm2, display.getWidth(),
				display.getHeight(), true);

		cc = new Carpanel(this, bm, bm1, bm2);

		Log.v("ReceiveCat3", "1");

		metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The menu covers three quarters of the screen, e.g. 1080 pixels wide gives 810, matching
		// the 0.75 used by the slide animations.
		panelWidth = (int) ((metrics.widthPixels) * 0.75);

		headerPanel = (RelativeLayout) findViewById(R.id.header);
		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel
				.getLayoutParams();
		// The header and the sliding panel are pinned to the full screen width so the sliding
		// panel keeps its size when moved aside.
		headerPanelParameters.width = metrics.widthPixels;
		headerPanel.setLayoutParams(headerPanelParameters);

		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);
		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel
				.getLayoutParams();
		menuPanelParameters.width = panelWidth;
		menuPanel.setLayoutParams(menuPanelParameters);

		slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);
		slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel
				.getLayoutParams();
		slidingPanelParameters.width = metrics.widthPixels;
		slidingPanel.setLayoutParams(slidingPanelParameters);

		listView = (ListView) findViewById(R.id.list);

		listView1 = (ListView) findViewById(R.id.list1);

		Log.v("ReceiveCat4", "1");
		listView.setDivider(null);

		CustomAdapter adapter1 = new CustomAdapter(this, colorlist,
				R.layout.imagerow, "Colorpick", metrics, ReceiveCat);
		listView.setAdapter(adapter1);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (ReceiveCat.equals("Car")) {
					// Safe to index colors by position only because colorlist was built in colors'
					// order.
					loadCars(colors[position]);
					// The chosen colour is kept for the next car pick.
					selColor = colors[position];
				}
				if (ReceiveCat.equals("Fruits")) {
					def = "1";
					loadCars(colors[position]);
					selColor = colors[position];
				}
				if (ReceiveCat.equals("Windows")) {
					// For Windows the chosen effect becomes layer one's suffix, while layer two
					// keeps middlepic "1".
					def = windoweffects[position];
					loadCars(middlepic);
				}
			}
		});

		Log.v("ReceiveCat5", "1");
		
		CustomAdapter adapter = new CustomAdapter(this, list, R.layout.imagerow,
				"Car", metrics, ReceiveCat);
		listView1.setAdapter(adapter);
		listView1.setDivider(null);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				HashMap<String, String> items = (HashMap<String, String>) listView1
						.getItemAtPosition(position);

				if (ReceiveCat.equals("Car")) {
					// Picking a car resets def and defaultpic1, so choosing row three in green
					// loads c31, c3green and c31.
					defaultpic = items.get("carpic");
					def = "1";
					defaultpic1 = "1";
					// The new car keeps the colour last picked.
					loadCars(selColor);

				}

				if (ReceiveCat.equals("Fruits")) {
					defaultpic = items.get("carpic");
					def = "1";
					loadCars(selColor);
				}

				if (ReceiveCat.equals("Windows")) {
					defaultpic = items.get("carpic");
					// A new scene always starts from the frost effect.
					def = "frost";
					loadCars(middlepic);
				}

			}
		});

		vw = (LinearLayout) findViewById(R.id.SlideMain);
		

		vw.addView(cc);

		Log.v("ReceiveCat6", "1");
		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);

		menuViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding moves the sliding panel from 0 to 0.75 of its own width horizontally,
				// with no vertical shift; collapsing runs the reverse.
				if (!isExpanded) {
					isExpanded = true;
					new ExpandAnimation(slidingPanel, panelWidth,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.75f,
							Animation.ABSOLUTE, 0.0f,
							Animation.ABSOLUTE, 0.0f);
				}

				else {
					isExpanded = false;
					new CollapseAnimation(slidingPanel, panelWidth,
							Animation.RELATIVE_TO_SELF, 0.75f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.ABSOLUTE, 0.0f,
							Animation.ABSOLUTE, 0.0f);
				}
			}

		});

	}

	// update the car image
	public void loadCars(String colors) {

		// Old bitmaps may be unreferenced by now, so a collection is requested before three new
		// full-size decodes.
		System.gc();
		// The colors parameter hides the field of the same name here; it is only the suffix for
		// layer two.
		Log.v("GG", "GG" + defaultpic + def);
		bbm = BitmapFactory.decodeStream(
				getResources().openRawResource(
						getResources().getIdentifier(defaultpic + def,
								"drawable", getPackageName())), null, options);
		Log.v("GG00", "GG" + defaultpic + colors);
		bbm1 = BitmapFactory.decodeStream(
				getResources().openRawResource(
						getResources().getIdentifier(defaultpic + colors,
								"drawable", getPackageName())), null, options);
		Log.v("GG0", "GG" + defaultpic + colors);
		bbm2 = BitmapFactory.decodeStream(
				getResources().openRawResource(
						getResources().getIdentifier(defaultpic + defaultpic1,
								"drawable", getPackageName())), null, options);
		Log.v("GG1", "GG" + defaultpic + defaultpic1);
		// Each old scaled layer is recycled to free its pixel memory before its replacement is
		// created.
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
		bm = Bitmap.createScaledBitmap(bbm, display.getWidth(),
				display.getHeight(), true);
		Log.v("GG2", "GG" + defaultpic + defaultpic1);
		if (bm1 != null && !bm1.isRecycled()) {
			bm1.recycle();
		}
		bm1 = Bitmap.createScaledBitmap(bbm1, display.getWidth(),
				display.getHeight(), true);
		Log.v("GG3", "GG" + defaultpic + defaultpic1);
		if (bm2 != null && !bm2.isRecycled()) {
			bm2.recycle();
		}
		bm2 = Bitmap.createScaledBitmap(bbm2, display.getWidth(),
				display.getHeight(), true);
		cc = new Carpanel(this, bm, bm1, bm2);

		// The old Carpanel is removed and a new one built from the fresh bitmaps is added to
		// SlideMain.
		vw.removeAllViews();
		vw = (LinearLayout) findViewById(R.id.SlideMain);
		cc = new Carpanel(this, bm, bm1, bm2);
		vw.addView(cc);

		// For Car, def goes back to "1" after every load.
		if (ReceiveCat.equals("Car")) {
			def = "1";

		}

		// Flips the panel the same way the menu button does, so a pick made while the menu is
		// showing slides it shut.
		if (!isExpanded) {
			isExpanded = true;
			new ExpandAnimation(slidingPanel, panelWidth,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.75f,
					Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		} else {
			isExpanded = false;
			new CollapseAnimation(slidingPanel, panelWidth,
					Animation.RELATIVE_TO_SELF, 0.75f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad view is resumed after super.onResume, but paused before super.onPause and
		// destroyed before super.onDestroy.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {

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
