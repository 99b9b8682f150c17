/*
 * Builds and shows the rating dialog, a centred full-width window holding a star bar and three
 * buttons. Each part gets its own listener: the bar saves the chosen value, and the now, later and
 * never buttons each write preferences and dismiss the dialog.
 */
package app.garsanex.rating;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.andexert.library.RippleView;
import com.willy.ratingbar.BaseRatingBar;

import nikhil.prolock.R;

public class RatingDialog {

    public void show(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.RatingDialogTheme);
        dialog.setContentView(R.layout.layout_rate_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Gravity goes in through the window attributes, and setLayout then sets the width to the
        // screen and the height to the content.
        window.setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.show();
        BaseRatingBar ratingBar = dialog.findViewById(R.id.simpleRatingBar);
        RippleView btnRateNow = dialog.findViewById(R.id.rv_rate_now_btn);
        RippleView btnRateLater = dialog.findViewById(R.id.rv_rate_later_btn);
        RippleView btnRateNever = dialog.findViewById(R.id.rv_rate_never_btn);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(context));
        // The rate-now listener receives this dialog so it can dismiss it before it opens the
        // store page or the feedback dialog.
        btnRateNow.setOnRippleCompleteListener(new RateNowListener(this, context, dialog));
        btnRateLater.setOnRippleCompleteListener(new RateLaterListener(context, dialog));
        btnRateNever.setOnRippleCompleteListener(new NeverRatingListener(context, dialog));
    }
}
