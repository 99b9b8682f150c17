/*
 * Compares the installed version with the version shown on the app's public store page and offers
 * an update dialog when the store lists a newer one. Building the checker starts a background task
 * at once: doInBackground loads and parses the page off the main thread and stores the text in
 * latestVersion, then onPostExecute reads the installed version name on the main thread, compares
 * the two, and shows a dialog whose button opens the store through OpenStoreListener.
 */
package app.garsanex.rating;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.andexert.library.RippleView;

import io.github.g00fy2.versioncompare.Version;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;

import nikhil.prolock.R;

public class UpdateChecker {
    /**
     * Written by the background task and read in onPostExecute; it stays null if the page fails to
     * load or the selector finds nothing, and then no dialog appears.
     */
    public String latestVersion;
    public final Context context;

    public UpdateChecker(final Context context) {
        this.context = context;
        // Execution starts in the constructor, so callers need not keep the instance.
        new VersionFetchTask().execute();
    }

    /**
     * An inner, non-static task so it can reach the outer context and latestVersion; lint's
     * warning about holding the context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionFetchTask extends AsyncTask<String, Void,
            String> {

        // Reads the published version name from the store listing page.
        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = Jsoup.connect("https://play.google.com/" +
                        "store/apps/details?id=" + UpdateChecker.this.context.getPackageName());
                // Thirty seconds, in milliseconds, set before get performs the request.
                connection.timeout(30000);
                // The selector depends on the page's markup; the first match's own text, without
                // child elements, is taken as the version.
                Elements elements = connection.get().select("div.hAyfc:nth-child(4)>span:nth-child" +
                        "(2) > div:nth-child(1)> span:nth-child(1)");

                Element element = elements.isEmpty() ? null : elements.get(0);
                if (element != null) {
                    latestVersion = element.ownText();
                }
            } catch (IOException e) {
                // Network and parse failures are only logged, and latestVersion keeps its earlier
                // value.
                e.printStackTrace();
            }

            return latestVersion;
        }

        // Shows the update dialog when the published version is newer than the installed one.
        @Override
        protected void onPostExecute(String s) {
            PackageManager manager = UpdateChecker.this.context.getPackageManager();
            String packageName = UpdateChecker.this.context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = manager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String currentVersion = packageInfo.versionName;
            boolean needUpdate = false;
            if (latestVersion != null) {
                // Only a strictly higher published version prompts; equal versions never do.
                needUpdate = new Version(latestVersion).isHigherThan(currentVersion);
            }
            if (needUpdate) {
                final Dialog dialog = new Dialog(UpdateChecker.this.context, R.style.RatingDialogTheme);
                dialog.setContentView(R.layout.layout_update_dialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                dialog.show();
                RippleView btnUpdate = dialog.findViewById(R.id.rv_update_btn);
                // The listener gets the checker for its context, and the dialog so it can close it
                // after opening the store.
                btnUpdate.setOnRippleCompleteListener(new OpenStoreListener(UpdateChecker.this, dialog));
            }
        }
    }
}
