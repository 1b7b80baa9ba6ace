// Stand-in for the ad service's banner view: no registry here serves the ad service, so this plain
// grey View keeps the banner's place on the app's screens. It loads no ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignores the ID, unlike the ads library's AdView, which keeps it and allows setting it only
     * once.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    // As tall as the banner size that was set, as wide as its place.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }
}
