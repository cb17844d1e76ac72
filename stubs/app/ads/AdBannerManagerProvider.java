package app.ads;

import android.content.Context;

import com.draveto.module.smartad.AppOpenManager;

import app.dialog.ResultListener;

/**
 * Stand-in for the maker's ad module entry point: it hands out ad managers that show nothing, and
 * its set-up ends at once. Turning ads on or off writes no setting.
 */
public final class AdBannerManagerProvider {

    public static final AppOpenManager appOpenManager = new AppOpenManager();

    /** Whether init() has run. */
    public static boolean initialized;

    private static final AdBannerManagerProvider INSTANCE = new AdBannerManagerProvider();

    private AdBannerManagerProvider() {
    }

    public static AdBannerManagerProvider getInstance() {
        return INSTANCE;
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    /** Sets up the ad SDK (nothing to set up) and reports the set-up as done. */
    public void init(Context context, ResultListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onDialogResult(true);
        }
    }

    public static void enableAds() {
    }

    public static void disableAds(Context context) {
    }

    /** Frees the banners of a VIP user (none are shown). */
    public static void release(Context context) {
    }

    /** Forgets the set-up, as after a sign-out. */
    public static void reset() {
        initialized = false;
    }
}
