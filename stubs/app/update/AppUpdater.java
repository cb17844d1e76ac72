package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's update checker and remote-config client. There is no update server: a
 * check always answers "no update, go on". Remote configs live in the local "remote_config"
 * preferences, which only a fetch would fill; with none fetched, callers read their bundled
 * assets.
 */
public class AppUpdater {

    /** Told once whether the start may go on (true) or the check failed (false, with a message). */
    public interface Listener {
        void onResult(boolean success, String message);
    }

    /** Shows a download status line on the screen. */
    public interface StatusListener {
        void onStatus(String status, int isError);
    }

    public final Activity activity;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /** Checks for a newer version than versionName: there is none, so the start goes on. */
    public void update(String updateUrl, String appKey, String versionName, Listener listener) {
        listener.onResult(true, null);
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static boolean hasConfig(Context context, String key) {
        return store(context).contains(key);
    }

    /** The fetched config text, or null. */
    public static String getConfig(Context context, String key) {
        return store(context).getString(key, null);
    }

    public static boolean hasCache(Context context, String key) {
        return hasConfig(context, key);
    }

    public static String readCache(Context context, String key) {
        return getConfig(context, key);
    }
}
