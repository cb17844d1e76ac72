/*
 * A preference holds one instance, and onPreferenceClick matches kind. For 8 it casts target to a
 * Fragment and starts SmartFragmentActivity with a fragment class name and a mode extra. Any other
 * kind falls through, and the click is still reported as handled.
 */
package app.callbacks

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.vip.UserCenterStartFragment
import com.draveto.module.smartapp.base.SmartFragmentActivity

/**
 * Preference click handler of the settings screen; [kind] picks what a click on [target] does:
 * 8 the user center.
 */
class PreferenceClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            8 -> {
                // Mode 1: after logging in, the user center shows the personal info.
                val fragment = target as Fragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this relies on the click arriving while the fragment is on screen.
                val activity = fragment.requireActivity()
                val intent = Intent(activity, SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", UserCenterStartFragment::class.java.name)
                intent.putExtra("extra_mode", 1)
                activity.startActivity(intent)
            }
        }
        return true
    }
}
