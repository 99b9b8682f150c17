/*
 * Saves every change of the rating bar as text in the shared preferences file, where
 * RateNowListener later reads it under current_rating.
 */
package app.garsanex.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.willy.ratingbar.BaseRatingBar;

public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final Context context;

    public RatingChangeListener(final Context context) {
        this.context = context;
    }

    // Stores the chosen rating for the rate-now button.
    @Override
    public final void onRatingChange(BaseRatingBar simpleRatingBar, float rating, boolean fromUser) {
        SharedPreferences sharedPref = this.context
                .getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE);
        // String.valueOf turns four stars into "4.0"; the value is saved whether fromUser is true
        // or false.
        sharedPref.edit().putString("current_rating", String.valueOf(rating)).apply();
    }
}
