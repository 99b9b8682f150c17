/*
 * Records that the user never wants to rate and closes the dialog; the stored flag makes
 * RatingPromptRunnable skip the rating prompt from then on.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;

import com.andexert.library.RippleView;

public final class NeverRatingListener implements RippleView.OnRippleCompleteListener {
    public final Context context;
    public final Dialog dialog;

    public NeverRatingListener(final Context context, final Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        RatingPreferences.preferences = this.context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE);
        // apply saves in the background, so dismissing does not wait for the write.
        RatingPreferences.preferences.edit().putBoolean("never_rating", true).apply();
        this.dialog.dismiss();
    }
}
