/*
 * One static helper that hides a preference without removing it from its screen; the private
 * constructor blocks instances.
 */
package app.preference;

import androidx.preference.Preference;

/**
 * Helpers for preference screens.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** Removes the entry from the visible list. */
    public static void hide(Preference preference) {
        preference.setVisible(false);
    }
}
