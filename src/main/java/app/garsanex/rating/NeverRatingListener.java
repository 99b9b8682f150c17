package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;

import c.d.b.d.a_2;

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
        a_2.b_4 = this.context.getSharedPreferences("NationalAnthem", 0);
        // This flag permanently stops the periodic prompt in RatingPromptRunnable; the manual rate
        // button still opens the dialog.
        a_2.b_4.edit().putBoolean("never_rating", true).apply();
        this.dialog.dismiss();
    }
}
