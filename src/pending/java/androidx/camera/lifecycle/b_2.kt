package androidx.camera.lifecycle

import android.content.Intent
import androidx.preference.Preference
import app.promo.PrivacySettingsFragment
import app.promo.SettingsPreferenceFragment
import app.util.ActivityHelper
import com.draveto.module.smartapp.base.SmartFragmentActivity

/**
 * App callback shared by several screens (its package is the name the code gives it); [kind]
 * picks the branch: 0 the entry list of the history editor, 1 open the privacy settings, 2 open
 * the terms page (or, on a remove-ads action, its result), 3 the pay dialog's purchase result,
 * 4 the reward ad's result.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Preference.OnPreferenceClickListener {

    /** Kind 1: the settings' privacy entry opens PrivacySettingsFragment; kind 2: the terms page. */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> {
                val fragment = target as SettingsPreferenceFragment
                val activity = fragment.requireActivity()
                val intent = Intent(activity, SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", PrivacySettingsFragment::class.java.name)
                activity.startActivity(intent)
            }
            2 -> ActivityHelper.openTerms((target as PrivacySettingsFragment.PrivacyPreferenceFragment).requireActivity())
        }
        return true
    }
}
