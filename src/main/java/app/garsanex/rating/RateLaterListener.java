/*
 * Postpones rating: it clears the launch counter and closes the dialog, so counting restarts from
 * zero.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;

import com.andexert.library.RippleView;

public final class RateLaterListener implements RippleView.OnRippleCompleteListener {
    public final Context context;
    public final Dialog dialog;

    public RateLaterListener(final Context context, final Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(final RippleView rippleView) {
        final String PREF_LATER_RATING = "rating_dialog_threshold";
        // With the key gone, getInt falls back to 0, so four more counted runs pass before the
        // fifth shows the dialog again.
        RatingPreferences.remove(this.context, PREF_LATER_RATING);
        this.dialog.dismiss();
    }
}
