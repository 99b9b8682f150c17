/*
 * Opens a new rating dialog on the activity's context each time the attached view is clicked, with
 * no state carried between clicks.
 */
package app.garsanex.listeners;

import android.view.View;

import app.garsanex.rating.RatingDialog;

import nikhil.prolock.MainActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        new RatingDialog().show(this.activity.context);
    }
}
