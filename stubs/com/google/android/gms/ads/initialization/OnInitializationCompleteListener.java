package com.google.android.gms.ads.initialization;

/** Stand-in for the Google ads SDK (not served): told when initialisation completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
