/*
 * onPreferenceClick dispatches on kind. For kind 1 it casts target to SettingsPreferenceFragment,
 * and any other kind does nothing.
 */
package app.listeners

import androidx.preference.Preference
import app.promo.SettingsPreferenceFragment
import app.util.ActivityHelper

/**
 * Preference click handler of the settings; [kind] picks the branch: 1 the feedback page.
 */
class PreferenceActionListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> ActivityHelper.openFeedback((target as SettingsPreferenceFragment).requireActivity())
        }
        // Returning true reports the click as handled for every kind.
        return true
    }
}
