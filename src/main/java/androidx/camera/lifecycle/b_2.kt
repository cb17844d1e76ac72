/*
 * One object implements five callback interfaces, and the kind given to its constructor decides
 * which branch each entry point runs. Whichever method is called, target is cast to the type that
 * branch expects, so pairing a kind with the wrong target throws ClassCastException. A kind with
 * no branch in a method does nothing there. Preference clicks start screens, activity results and
 * dialog answers close a dialog and pass a positive answer on, the observer pushes a new list into
 * an adapter, and cancelRemoveAds funnels into onResult.
 */
package androidx.camera.lifecycle

import android.content.Intent
import androidx.preference.Preference
import app.promo.PrivacySettingsFragment
import app.promo.SettingsPreferenceFragment
import app.util.ActivityHelper
import com.draveto.module.smartapp.base.SmartFragmentActivity
import androidx.activity.result.ActivityResultCallback
import app.dialog.ResultListener
import app.promo.PayDialog
import app.promo.RemoveAdsDialog
import app.promo.UnlockRewardDialog
import androidx.lifecycle.Observer
import com.lanbenia.jianli.data.model.HistoryInfoI
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.ui.activity.HistoryListActivity

/**
 * App callback shared by several screens (its package is the name the code gives it); [kind]
 * picks the branch: 0 the entry list of the history editor, 1 open the privacy settings, 2 open
 * the terms page (or, on a remove-ads action, its result), 3 the pay dialog's purchase result,
 * 4 the reward ad's result.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Preference.OnPreferenceClickListener,
    ActivityResultCallback<Any?>, UnlockRewardDialog.RewardDialogListener, RemoveAdsDialog.RemoveAdsListener,
    Observer<Any?> {

    /** Kind 1: the settings' privacy entry opens PrivacySettingsFragment; kind 2: the terms page. */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> {
                val fragment = target as SettingsPreferenceFragment
                val activity = fragment.requireActivity()
                // SmartFragmentActivity is told which fragment to host only through the extra
                // below, and the name is read from the class object so it stays in step if the
                // class is renamed.
                val intent = Intent(activity, SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", PrivacySettingsFragment::class.java.name)
                activity.startActivity(intent)
            }
            2 -> ActivityHelper.openTerms((target as PrivacySettingsFragment.PrivacyPreferenceFragment).requireActivity())
        }
        // True reports the click as handled for every kind, including kinds with no branch here.
        return true
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            3 -> {
                // PayDialog's purchase: closes it and unlocks once the user is a VIP.
                val dialog = target as PayDialog
                // A false result leaves the dialog showing and calls nothing.
                if (result as Boolean) {
                    dialog.dismiss()
                    // Dismissal comes first, then resultCallback hears true; when resultCallback
                    // is null only the dismissal happens.
                    dialog.resultCallback?.onResult(true)
                }
            }
        }
    }

    /** Kind 0: the history editor's rows changed; the adapter shows the new list. */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as HistoryListActivity
                @Suppress("UNCHECKED_CAST")
                val list = value as MutableList<HistoryItem<HistoryInfoI>>?
                if (list != null) {
                    // The adapter's list is replaced by reference, and notifyDataSetChanged
                    // rebinds every row because no finer change is known.
                    activity.adapter.dataSet = list
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResult(result: Boolean) {
        when (kind) {
            // The remove-ads dialog's answer, passed on to the settings' action (ObservedCallback
            // kind 2, which removes the preference once bought).
            2 -> (target as ResultListener).onDialogResult(result)
            4 -> {
                // The reward ad's answer: unlocks only when the ad was watched to its reward.
                val dialog = target as UnlockRewardDialog
                // Dismissal precedes the unlock call, and a null unlockListener means the dialog
                // just closes.
                if (result) {
                    dialog.dismiss()
                    dialog.unlockListener?.onResult(true)
                }
            }
        }
    }

    /** The remove-ads dialog was declined: the same as [onResult] with false. */
    override fun cancelRemoveAds(result: Boolean) = onResult(result)
}
