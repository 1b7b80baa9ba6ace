package com.jalletia.paintmaster;

import android.widget.LinearLayout;

/**
 * Slides the sliding panel back to the left edge as soon as it is made. The margin that the expand
 * left is dropped at once, and the slide starts from panelWidth, so the panel does not jump.
 */
public class CollapseAnimation extends ExpandAnimation {

	/**
	 * The super constructor has already started the slide by the time the lines below run.
	 */
	public CollapseAnimation(LinearLayout panel, int panelWidth, int fromXType,
			float fromXValue, int toXType, float toXValue, int fromYType,
			float fromYValue, int toYType, float toYValue) {
		super(panel, panelWidth, fromXType, fromXValue, toXType, toXValue,
				fromYType, fromYValue, toYType, toYValue);
		// onAnimationEnd applies this margin, so the panel comes to rest at the left edge.
		endMargin = 0;
		// Dropped now, so the slide's start offset alone keeps the panel in place.
		setLeftMargin(0);
	}
}
