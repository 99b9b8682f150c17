/*
 * Robolectric tests of the launch-time version check. TestApp serves the given HTML for the https
 * store request, and a dialog offering the market page appears only for a newer listed version.
 * The tests show that 1.2.0 is treated as newer, while 1.0, a page without the version element,
 * and a failed fetch give no dialog.
 */
package nikhil.prolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /** A listing page whose version sits where UpdateChecker's selector looks. */
    private static String listing(String version) {
        // Only the version text changes between calls, so each case differs from the others in
        // nothing but the version.
        return "<html><body><div><div></div><div></div><div></div><div class=\"hAyfc\">"
                + "<div>Current Version</div><span><div><span>" + version + "</span></div></span>"
                + "</div></div></body></html>";
    }

    @Test
    public void newerVersionOffersTheMarketPage() {
        MainActivity activity = TestApp.launch(listing("1.2.0"));
        // The https request was sent to the local server with its path and query kept, which shows
        // that the store details page for this package was fetched.
        assertEquals("/store/apps/details?id=nikhil.prolock", TestApp.requested);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update button is a RippleView, so it acts only after TestApp.tap has run its
        // animation.
        TestApp.tap((RippleView) dialog.findViewById(R.id.rv_update_btn));

        assertFalse(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The update goes to the market: scheme rather than the https store page.
        assertEquals(Uri.parse("market://details?id=nikhil.prolock"), market.getData());
    }

    @Test
    public void noDialogForSameVersionMissingElementOrFailedFetch() {
        // The empty page makes TestApp answer 404 with no body, which covers the failed fetch.
        for (String page : new String[]{listing("1.0"), "<html><body><div></div></body></html>", ""}) {
            TestApp.launch(page);
            assertNull("page: " + page, ShadowDialog.getLatestDialog());
        }
    }
}
