/*
 * Returns the main screen to its idle state when clicked, clearing the armed flag and switching
 * both buttons and both labels back to the activation prompt.
 */
package app.garsanex.listeners;

import android.view.View;

import nikhil.prolock.MainActivity;
import nikhil.prolock.R;

public final class DeactivateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeactivateClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // With zero here the proximity listener stops locking, since it acts only while pressCount
        // is 1.
        this.activity.pressCount = 0;
        this.activity.onButton.setBackgroundResource(R.drawable.ic_startred);
        this.activity.offButton.setBackgroundResource(R.drawable.ic_cancelgreen);
        this.activity.textView1.setText("TOUCH TO ACTIVATE");
        this.activity.textView2.setText("");
    }
}
