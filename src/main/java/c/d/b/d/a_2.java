package c.d.b.d;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences helper: the counters and flags of the rating prompt, in "NationalAnthem". */
public class a_2 {
    public static SharedPreferences b_4;

    /** Stores an int under key. */
    public static void Q(Context context, String key, int value) {
        b_4 = context.getSharedPreferences("NationalAnthem", 0);
        b_4.edit().putInt(key, value).apply();
    }

    /** Clears the counter under key. */
    public static void R(Context context, String key) {
        b_4 = context.getSharedPreferences("NationalAnthem", 0);
        b_4.edit().remove(key).apply();
    }
}
