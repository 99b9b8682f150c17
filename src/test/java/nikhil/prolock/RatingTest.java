/*
 * Robolectric tests of the rating prompt, opened by the rate button or by the launch-time prompt.
 * All its state is kept in the SharedPreferences file "NationalAnthem" under
 * rating_dialog_threshold, rating_submitted, never_rating and current_rating. Each test launches
 * through TestApp and finds dialogs with ShadowDialog.getLatestDialog. Taps go through
 * TestApp.tap, which draws the RippleView frames until the animation ends, since these buttons act
 * only then.
 */
package nikhil.prolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.andexert.library.RippleView;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * A stars value of 0 leaves the bar untouched, so the dialog stays unrated. Any other value is
     * set on the bar, which fires its change listener.
     */
    private static Dialog openRatingDialog(MainActivity activity, float stars) {
        activity.findViewById(R.id.rateButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (stars > 0) {
            ((BaseRatingBar) dialog.findViewById(R.id.simpleRatingBar)).setRating(stars);
        }
        return dialog;
    }

    private static void tap(Dialog dialog, int id) {
        TestApp.tap((RippleView) dialog.findViewById(id));
    }

    private static SharedPreferences prefs(MainActivity activity) {
        return activity.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE);
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        MainActivity activity = TestApp.launch();
        Dialog dialog = openRatingDialog(activity, 4);
        // The rating is saved as text when the bar changes and before any button is pressed, so 4
        // is stored as "4.0".
        assertEquals("4.0", prefs(activity).getString("current_rating", null));

        // A rating of 4 takes the store branch: the dialog closes, rating_submitted becomes 1, and
        // a view intent opens the store URL for this package.
        tap(dialog, R.id.rv_rate_now_btn);

        assertFalse(dialog.isShowing());
        assertEquals(1, prefs(activity).getInt("rating_submitted", 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=nikhil.prolock"), store.getData());
    }

    @Test
    public void lowOrNoRatingLeadsToFeedbackMail() {
        MainActivity activity = TestApp.launch();
        // Rating now with no stars opens a second, feedback dialog instead of the store.
        Dialog unrated = openRatingDialog(activity, 0);
        tap(unrated, R.id.rv_rate_now_btn);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotSame(unrated, feedback);
        assertTrue(feedback.isShowing());
        feedback.dismiss();

        // A rating of 2 also leads to feedback: the dialog closes and no store page is started.
        Dialog dialog = openRatingDialog(activity, 2);
        tap(dialog, R.id.rv_rate_now_btn);
        assertFalse(dialog.isShowing());
        assertNull("no store page", shadowOf(activity).getNextStartedActivity());
        feedback = ShadowDialog.getLatestDialog();
        // The feedback dialog's send button has the same id as rate-now, and tapping it starts a
        // chooser wrapping a mailto SENDTO intent with a subject.
        tap(feedback, R.id.rv_rate_now_btn);

        assertFalse(feedback.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void laterClearsTheCounterAndNeverStopsThePrompt() {
        MainActivity activity = TestApp.launch();
        Dialog dialog = openRatingDialog(activity, 0);
        // Later removes the launch counter, so counting starts again from zero.
        tap(dialog, R.id.rv_rate_later_btn);
        assertFalse(dialog.isShowing());
        assertFalse(prefs(activity).contains("rating_dialog_threshold"));

        dialog = openRatingDialog(activity, 0);
        // Never sets never_rating to true, which noPromptAfterSubmittedRatingOrNever shows stops
        // later prompts.
        tap(dialog, R.id.rv_rate_never_btn);
        assertFalse(dialog.isShowing());
        assertTrue(prefs(activity).getBoolean("never_rating", false));
    }

    @Test
    public void fifthLaunchPrompts() {
        // The first four launches count up without showing a dialog, and the fifth shows the
        // rating bar dialog.
        for (int launch = 1; launch <= 4; launch++) {
            TestApp.launch();
            assertNull("launch " + launch, ShadowDialog.getLatestDialog());
        }
        MainActivity activity = TestApp.launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.simpleRatingBar));
        // Showing the prompt removes the counter, so the next prompt needs five more launches.
        assertFalse(prefs(activity).contains("rating_dialog_threshold"));
    }

    @Test
    public void noPromptAfterSubmittedRatingOrNever() {
        MainActivity activity = TestApp.launch();
        // A counter of 4 would make the next launch prompt, so no dialog here shows that
        // rating_submitted 1 blocks it.
        prefs(activity).edit().putInt("rating_dialog_threshold", 4).putInt("rating_submitted", 1).apply();
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());

        prefs(activity).edit().putInt("rating_submitted", 0).putBoolean("never_rating", true).apply();
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Blocked launches leave the counter at 4, so they do not count toward the next prompt.
        assertEquals(4, prefs(activity).getInt("rating_dialog_threshold", 0));
    }
}
