/*
 * Static helpers over the private "user_info_pref" preferences, always opened through the
 * application context. They cover the login flag and type, VIP expiry checks, and generic long and
 * string values. Writes use apply, so values are visible in memory at once and saved to disk in
 * the background.
 */
package app.pay.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public final class UserPrefs {

    /**
     * Defaults to false when never set.
     */
    public static boolean isLoggedIn(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .getBoolean("key_is_login", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("key_is_login", loggedIn);
        editor.apply();
    }

    public static void setLoginType(Context context, int loginType) {
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key_login_type", loginType);
        editor.apply();
    }

    /**
     * The same stored expiry that isVipValid compares against; it reads 0 if never written.
     */
    public static long getExpireTime(Context context) {
        return readLong(context, "key_expire_time");
    }

    /**
     * Estimates the current server time as the stored server time plus the elapsed realtime since
     * it was recorded, and compares that to the expiry.
     */
    public static boolean isVipValid(Context context) {
        long expireTime = readLong(context, "key_expire_time");
        // An unset expiry reads as 0 and means not valid.
        if (expireTime == 0) return false;
        long last_time = readLong(context, "key_elapsed_realtime");
        long servertime = readLong(context, "key_server_time");
        // For example, server time 1000 recorded at elapsed 500, now at elapsed 800, gives 800 -
        // 500 + 1000 = 1300, which is valid only if the expiry exceeds 1300.
        return SystemClock.elapsedRealtime() - last_time + servertime < expireTime;
    }

    /**
     * Missing keys read as 0.
     */
    public static long readLong(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .getLong(key, 0);
    }

    public static void writeLong(Context context, String key, long value) {
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Missing keys read as an empty string.
     */
    public static String readString(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void writeString(Context context, String key, String value) {
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
