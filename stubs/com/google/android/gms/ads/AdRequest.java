// Stand-in for the ad service's ad request: it carries nothing, since the stand-in AdView loads no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
