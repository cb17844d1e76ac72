/*
 * Sends an ACTION_VIEW intent for a market: URI built from the running package name.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens this app's page in the app store (rate us).
 */
public final class AppStoreHelper {

    private AppStoreHelper() {
    }

    /** The store page market://details?id=&lt;package&gt;; nothing happens when no store is installed. */
    public static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppStoreHelper", "no app store", e);
        }
    }
}
