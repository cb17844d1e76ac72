/*
 * Static accessors over one private SharedPreferences file. Each call fetches the file again
 * through the application context, so any Context works and no activity is kept. Writes go through
 * apply, which returns before the value reaches disk, while later reads in the same process
 * already see it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shell's own settings (consent, first-open times, ads switch), in the private "smart_pref"
 * preferences.
 */
public final class PrivacyPrefs {

    private PrivacyPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
