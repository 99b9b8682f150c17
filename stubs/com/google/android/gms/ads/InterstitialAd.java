package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google ads SDK's interstitial (not served): no ad ever loads, so none shows. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Always false here; in the SDK it turns true once a requested ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
