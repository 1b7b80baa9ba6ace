/*
 * Fills list rows for several screens from a list of HashMaps. Two strings given at construction
 * choose what is shown: category picks the screen and type picks the kind of list within it.
 * getView inflates the row layout, takes the entry at the position and binds an image, and
 * sometimes a caption, from that entry's keys. Images are drawables looked up by name at run time,
 * and color swatches are drawn as ovals from a color string. A category that matches no branch
 * returns the row unfilled.
 */
package com.jalletia.paintmaster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter extends ArrayAdapter<String> {
  String url = "http://search.twitter.com/search.json?q=%26giveaway";
  private final Context context;
  private final ArrayList values;
  private final int Lay;
  private final String type;
  private DisplayMetrics metrics;
  private String category;

  private int[] colors = new int[] { 0x99EDEDED, 0x50EDEDED };
  private int[] forecolors = new int[] { 0x995F5E5E, 0x95FFFFFF };

  public CustomAdapter(Context context, ArrayList values, int Lay,
	String type, DisplayMetrics metrics, String category) {
	super(context, Lay, values);
	this.context = context;
	this.values = values;
	this.Lay = Lay;
	this.type = type;
	this.metrics = metrics;
	this.category = category;
  }

  /**
   * A fresh row is inflated on every call, so convertView is never reused; each element of values
   * must be a HashMap, or the cast throws ClassCastException.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View rowView = inflater.inflate(Lay, null);

	if (category.equals("Car")) {

	    if (type.equals("Car")) {
		ImageView imageView = (ImageView) rowView
			.findViewById(R.id.img);

		// carpic holds a drawable resource name, resolved by name in this app's package rather
		// than by a compile-time id.
		HashMap v1 = (HashMap) values.get(position);
		imageView
			.setImageResource(context.getResources()
				.getIdentifier((String) v1.get("carpic"),
					"drawable", context.getPackageName()));
	    }

	    if (type.equals("Colorpick")) {
		
		HashMap v1 = (HashMap) values.get(position);
		ImageView imageView2 = (ImageView) rowView
			.findViewById(R.id.img1);
		// colorcode must be a string Color.parseColor accepts, such as "#FF0000", or it throws
		// IllegalArgumentException.
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(
			Color.parseColor((String) v1.get("colorcode")));
		drawable.getPaint().setStyle(Paint.Style.FILL);
		drawable.getPaint().setStrokeWidth(2);
		drawable.getPaint().setAntiAlias(true);
		// The swatch side is 15% of the screen width, truncated: on a 1080-pixel-wide screen it is
		// 162 pixels square.
		drawable.setIntrinsicHeight((int) (metrics.widthPixels * .15));
		drawable.setIntrinsicWidth((int) (metrics.widthPixels * .15));

		imageView2.setImageDrawable(drawable);

	    }
	}
	if (category.equals("Windows")) {

	    if (type.equals("Car")) {
		ImageView imageView = (ImageView) rowView
			.findViewById(R.id.img);

		HashMap v1 = (HashMap) values.get(position);
		imageView
			.setImageResource(context.getResources()
				.getIdentifier((String) v1.get("carpic"),
					"drawable", context.getPackageName()));
		Log.v("Logimg", "" + v1.get("carpic"));
	    }

	    // Unlike the Car and Fruits swatches, here colorcode names a drawable image rather than a
	    // color value, and colorname supplies a white caption.
	    if (type.equals("Colorpick")) {
		HashMap v1 = (HashMap) values.get(position);
		ImageView imageView2 = (ImageView) rowView
			.findViewById(R.id.img1);
		imageView2
			.setImageResource(context.getResources()
				.getIdentifier((String) v1.get("colorcode"),
					"drawable", context.getPackageName()));
		TextView textView1 = (TextView) rowView
			.findViewById(R.id.textView1);
		textView1.setText((String) v1.get("colorname"));
		textView1.setTextColor(Color.WHITE);

	    }
	}

	if (category.equals("Fruits")) {
	    if (type.equals("Car")) {
		ImageView imageView = (ImageView) rowView
			.findViewById(R.id.img);
		HashMap v1 = (HashMap) values.get(position);
		imageView
			.setImageResource(context.getResources()
				.getIdentifier((String) v1.get("carpic"),
					"drawable", context.getPackageName()));
		Log.v("Logimg", "" + v1.get("carpic"));
	    }

	    if (type.equals("Colorpick")) {
		HashMap v1 = (HashMap) values.get(position);
		ImageView imageView2 = (ImageView) rowView
			.findViewById(R.id.img1);
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(
			Color.parseColor((String) v1.get("colorcode")));
		drawable.getPaint().setStyle(Paint.Style.FILL);
		drawable.getPaint().setStrokeWidth(2);
		drawable.getPaint().setAntiAlias(true);
		drawable.setIntrinsicHeight((int) (metrics.widthPixels * .15));
		drawable.setIntrinsicWidth((int) (metrics.widthPixels * .15));
		imageView2.setImageDrawable(drawable);
	    }
	}

	// Landing rows ignore type and read iconname and caption instead; the icon is centered without
	// scaling.
	if (category.equals("landing")) {
	    Log.v("inside", "i");

	    ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
	    HashMap v1 = (HashMap) values.get(position);
	    imageView.setImageResource(context.getResources().getIdentifier(
		    (String) v1.get("iconname"), "drawable",
		    context.getPackageName()));
	    imageView.setScaleType(ImageView.ScaleType.CENTER);

	    TextView tv = (TextView) rowView.findViewById(R.id.textView1);
	    tv.setText((String) v1.get("caption"));
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	    // Alternate row backgrounds
	    if (position % colors.length == 0) {
		rowView.setPadding(30, 30, 30, 30);
		tv.setTextColor(forecolors[position % forecolors.length]);
		rowView.setBackgroundResource(R.drawable.selector);

	    } else {
		rowView.setPadding(30, 30, 30, 30);
		tv.setTextColor(forecolors[position % forecolors.length]);
		rowView.setBackgroundResource(R.drawable.selectorblack);
	    }
	}

	return rowView;
  }
}
