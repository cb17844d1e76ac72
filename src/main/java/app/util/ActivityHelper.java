/*
 * Static launchers for the shell's pages. The policy and terms pages go through openPage, which
 * reads an HTML asset into a string. It passes the text itself, not a path, as extra_data to
 * WebViewFragment hosted by SmartFragmentActivity. navigateToMain reads ActivityRoutes.config,
 * which must be set before the call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.base.ActivityRoutes;
import app.promo.FeedbackFragment;
import common.WebViewFragment;

/**
 * Opens the shell's pages: the privacy policy and terms pages (an app-specific asset first, else
 * the bundled smartapp page), the feedback page, and the main screen.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** The privacy policy page. */
    public static void openPrivacyPolicy(Activity activity) {
        openPage(activity, "privacy_policy.html", "smartapp/smartapp_common_privacy_policy.html");
    }

    /** The terms of service page. */
    public static void openTerms(Activity activity) {
        openPage(activity, "terms_service.html", "smartapp/smartapp_common_terms_service.html");
    }

    /** The feedback page. */
    public static void openFeedback(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        activity.startActivity(intent);
    }

    /** Starts the main screen afresh, closing every other screen of the app. */
    public static void navigateToMain(Activity activity) {
        Intent intent = new Intent(activity, ActivityRoutes.config.mainActivityClass);
        // NEW_TASK together with CLEAR_TASK empties the task before the main screen starts, so
        // back from it leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    private static void openPage(Activity activity, String localHtml, String defaultHtml) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
        // The app's own asset is used when it exists; otherwise the bundled page is read. For
        // example, with no privacy_policy.html in assets, the smartapp copy is shown.
        intent.putExtra("extra_data", FileUtils.assetExists(context, localHtml)
                ? FileUtils.readAssetText(context, localHtml) : FileUtils.readAssetText(context, defaultHtml));
        activity.startActivity(intent);
    }
}
