/*
 * Arms proximity locking on click: it first shows an interstitial ad if one has finished loading,
 * then marks the activity armed and switches the buttons and labels to their active look.
 */
package app.garsanex.listeners;

import android.view.View;

import nikhil.prolock.MainActivity;
import nikhil.prolock.R;

public final class LockClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LockClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The isLoaded check keeps show from running on an ad that is not ready, and arming below
        // happens either way.
        if (this.activity.interstitialAd.isLoaded())
            this.activity.interstitialAd.show();
        // Value 1 is what ProximitySensorListener waits for before calling lock.
        this.activity.pressCount = 1;
        this.activity.onButton.setBackgroundResource(R.drawable.ic_start);
        this.activity.offButton.setBackgroundResource(R.drawable.ic_cancel);
        this.activity.textView1.setText("WAVE HAND TO LOCK");
        this.activity.textView2.setText("TOUCH TO DEACTIVATE");
    }
}
