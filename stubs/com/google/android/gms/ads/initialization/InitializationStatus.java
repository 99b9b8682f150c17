package com.google.android.gms.ads.initialization;

/** Stand-in for the Google ads SDK (not served): the status handed to the completion listener. */
public interface InitializationStatus {
}
