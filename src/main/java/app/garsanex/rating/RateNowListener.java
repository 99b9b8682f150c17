/*
 * Handles the rate-now button: it marks the rating as submitted, then routes on the stored star
 * value, sending four or five stars to the store page and anything else to a feedback dialog whose
 * send button opens an email composer.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.andexert.library.RippleView;

import nikhil.prolock.R;

public final class RateNowListener implements RippleView.OnRippleCompleteListener {
    public final RatingDialog ratingDialog;
    public final Context context;
    public final Dialog dialog;

    public RateNowListener(final RatingDialog ratingDialog, final Context context,
                           final Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        final String PREF_RATING_SUBMITTED = "rating_submitted";
        // Writing 1 stops the launch-time prompt permanently, whichever branch follows.
        RatingPreferences.putInt(this.context, PREF_RATING_SUBMITTED, 1);
        // The stored text comes from RatingChangeListener; if the bar was never moved, the default
        // "false" matches neither high rating and leads to feedback.
        String ratingCurrent = (RatingPreferences.preferences = this.context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE))
                .getString("current_rating", "false");
        // Matching is by exact string, so String.valueOf(4.0f) gives "4.0" and matches, while a
        // half step such as "4.5" goes to feedback.
        final String RATING_FOUR = "4.0";
        final String RATING_FIVE = "5.0";
        // High ratings go to the store, lower ones to the feedback dialog.
        if (ratingCurrent.equals(RATING_FOUR) || ratingCurrent.equals(RATING_FIVE)) {
            this.dialog.dismiss();
            final String STORE = "https://play.google.com/store/apps/details?id=";
            this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE + this.context.getPackageName())));
        } else {
            this.dialog.dismiss();
            // The feedback dialog reuses the rating dialog's theme and its centred, full-width,
            // content-height window setup.
            Dialog feedbackDialog = new Dialog(this.context, R.style.RatingDialogTheme);
            feedbackDialog.setContentView(R.layout.feedback_dialog_layout);
            Window window = feedbackDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            feedbackDialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            feedbackDialog.setCancelable(true);
            feedbackDialog.show();
            // The feedback layout gives its send button the same rv_rate_now_btn id as the rating
            // dialog's button.
            RippleView btnSendFeedback = feedbackDialog.findViewById(R.id.rv_rate_now_btn);
            btnSendFeedback.setOnRippleCompleteListener(new FeedbackEmailListener(this.ratingDialog,
                    this.context, feedbackDialog));
        }
    }
}
