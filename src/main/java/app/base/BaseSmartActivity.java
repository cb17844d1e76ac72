/*
 * Subclasses get adHelper, taken from AdBannerManagerProvider when the activity object is
 * constructed, and UnlockCallback to run a feature once it is unlocked.
 */
package app.base;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;

/**
 * An activity that can put a paid or rewarded unlock in front of a feature.
 */
public abstract class BaseSmartActivity extends SimpleActivity {

    /** Tells which rewarded ads are available. */
    public final AdManager adHelper = AdBannerManagerProvider.getAdManager();

    /** Runs the feature once it is unlocked. */
    public interface UnlockCallback {
        /**
         * Takes no arguments, so how the unlock happened is not passed on.
         */
        void onUnlocked();
    }
}
