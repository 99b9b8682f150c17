/*
 * Opens an email composer when the send button's ripple animation completes, addressed to a fixed
 * feedback address with a preset subject, and then closes the feedback dialog.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

public final class FeedbackEmailListener implements RippleView.OnRippleCompleteListener {
    public final RatingDialog ratingDialog;
    public final Context context;
    public final Dialog dialog;

    public FeedbackEmailListener(final RatingDialog ratingDialog, final Context context,
                                 final Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        final String EMAIL = "feedback@example.com";
        final String SUBJECT = "Feedback for GarsaNex";
        // SENDTO with a mailto URI matches only email apps; wrapping it in a chooser below lets
        // the user pick one each time instead of a remembered default.
        final Intent intent = new Intent("android.intent.action.SENDTO",
                Uri.fromParts("mailto", EMAIL, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
        this.context.startActivity(Intent.createChooser(intent, "Send Feedback via Email"));
        // The dialog is closed only after the chooser has been started.
        this.dialog.dismiss();
    }
}
