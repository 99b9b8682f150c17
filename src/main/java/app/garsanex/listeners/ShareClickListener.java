/*
 * Sends a fixed plain-text share message containing a store link through a send intent, so the
 * user can pass it to any app that accepts shared text.
 */
package app.garsanex.listeners;

import android.content.Intent;
import android.view.View;

import nikhil.prolock.MainActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT",
                "Share App:= https://play.google.com/store/apps/details?id=com.example.lockapp");
        // The text/plain type decides which apps can receive this message.
        intent.setType("text/plain");
        this.activity.startActivity(intent);
    }
}
