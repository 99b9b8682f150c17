/*
 * Runs the launch-time prompts: it starts an update check, then keeps a run counter in shared
 * preferences and shows the rating dialog every fifth qualifying run until the user has rated or
 * chosen never.
 */
package app.garsanex.listeners;

import android.content.Context;

import app.garsanex.rating.RatingDialog;
import app.garsanex.rating.RatingPreferences;
import app.garsanex.rating.UpdateChecker;

import nikhil.prolock.MainActivity;

public final class RatingPromptRunnable implements Runnable {
    public final MainActivity activity;

    public RatingPromptRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The constructor itself starts the background version fetch, so the instance needs no
        // reference.
        new UpdateChecker(this.activity.context);
        RatingDialog ratingDialog = new RatingDialog();
        Context context = this.activity.context;
        // Every read here also reassigns the shared RatingPreferences.preferences field to the
        // same file.
        int value = (RatingPreferences.preferences = context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE)).getInt("rating_submitted", 0);
        if (value == 0 && !(RatingPreferences.preferences = context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE))
                .getBoolean("never_rating", false)) {
            value = (RatingPreferences.preferences = context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE)).getInt("rating_dialog_threshold", 0);
            // The dialog appears once the counter reaches 4; otherwise the counter is increased.
            if (value == 4) {
                ratingDialog.show(context);
                RatingPreferences.remove(context, "rating_dialog_threshold");
            } else {
                // Worked example: stored values 0, 1, 2, 3 become 1 to 4 over four runs, and the
                // fifth run shows the dialog and clears the key back to a default 0.
                RatingPreferences.putInt(context, "rating_dialog_threshold", value + 1);
            }
        }
    }
}
