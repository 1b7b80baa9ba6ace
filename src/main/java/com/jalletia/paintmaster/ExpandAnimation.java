package com.jalletia.paintmaster;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Slides the sliding panel right as soon as it is made. When the slide ends the panel keeps a left
 * margin of panelWidth, so the menu beneath stays in view.
 */
public class ExpandAnimation extends TranslateAnimation implements
		Animation.AnimationListener {
	private final LinearLayout panel;
	int endMargin;

	public ExpandAnimation(LinearLayout panel, int panelWidth, int fromXType,
			float fromXValue, int toXType, float toXValue, int fromYType,
			float fromYValue, int toYType, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue,
				toYType, toYValue);
		this.panel = panel;
		endMargin = panelWidth;
		// The tests idle 500 ms to get past this 400 ms slide.
		setDuration(400);
		setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimationListener(this);
		// The slide starts inside the constructor, so a subclass constructor's later changes, such
		// as CollapseAnimation's endMargin, come after it begins but before it ends.
		panel.startAnimation(this);
	}

	void setLeftMargin(int margin) {
		// The panel must sit in a FrameLayout, or this cast fails.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel
				.getLayoutParams();
		params.leftMargin = margin;
		panel.setLayoutParams(params);
	}

	// The last frame leaves the panel translated to endMargin; the margin takes over from it there.
	@Override
	public void onAnimationEnd(Animation animation) {
		// Cleared first, so getAnimation() is null once the margin holds the end position.
		panel.clearAnimation();
		setLeftMargin(endMargin);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
