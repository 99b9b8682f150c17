/*
 * Supplies a callback for the ads SDK's initialization-complete event that ignores the reported
 * status, shared as one static instance so callers need not allocate their own.
 */
package app.garsanex.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
