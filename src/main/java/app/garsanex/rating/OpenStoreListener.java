/*
 * Opens the app's store page through a market URI once the update button's ripple finishes, then
 * closes the update dialog.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

public final class OpenStoreListener implements RippleView.OnRippleCompleteListener {
    public final UpdateChecker checker;
    public final Dialog dialog;

    public OpenStoreListener(final UpdateChecker checker, final Dialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        String storePrefix = "market://details?id=";
        final Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(storePrefix + checker.context.getPackageName()));
        checker.context.startActivity(intent);
        dialog.dismiss();
    }
}
