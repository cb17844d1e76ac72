/*
 * Gives each screen an ad manager, taken when the fragment object is constructed, and two
 * shortcuts that log an event against the fragment's current context.
 */
package common;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;
import app.analytics.EventLogger;

/**
 * A fragment with its own layout, an ad manager for banners and an event log.
 */
public abstract class BaseLayoutFragment extends Fragment {

    /** Banners and popups of this screen. */
    public final AdManager adManager = AdBannerManagerProvider.getAdManager();

    /** What a screen does again when asked to retry. */
    public interface RetryListener {
        void retry();
    }

    public BaseLayoutFragment() {
    }

    public BaseLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void trackEvent(String eventId) {
        // A null values map logs the event with no parameters. getContext() returns null when the
        // fragment is not attached, and it is passed on as it is.
        EventLogger.onEvent(getContext(), eventId, null);
    }

    public void trackEvent(String eventId, Map<String, String> values) {
        EventLogger.onEvent(getContext(), eventId, values);
    }
}
