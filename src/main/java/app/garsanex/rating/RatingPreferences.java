package app.garsanex.rating;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences helper: the counters and flags of the rating prompt, in "NationalAnthem". */
public class RatingPreferences {
    public static SharedPreferences preferences;

    /** Stores an int under key. */
    public static void putInt(Context context, String key, int value) {
        // The file is looked up on every call, so no context needs setting up first; the name must
        // match the file the rating counters are read from.
        preferences = context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE);
        // apply() changes the in-memory value at once and writes to disk later, without reporting
        // failure.
        preferences.edit().putInt(key, value).apply();
    }

    /** Clears the counter under key. */
    public static void remove(Context context, String key) {
        preferences = context.getSharedPreferences("NationalAnthem", Context.MODE_PRIVATE);
        preferences.edit().remove(key).apply();
    }
}
