package app.edit

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import app.core.AppServices
import app.promo.RemoveAdsDialog
import app.promo.PrivacySettingsFragment.PrivacyPreferenceFragment
import app.base.ActivityRoutes
import app.util.ActivityHelper
import app.vip.PaymentFragment
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.WorkInfo
import com.lanbenia.jianli.ui.activity.HistoryListActivity
import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment

/**
 * Shared callback for several listener interfaces; [kind] selects how an
 * activity result is handled for [target].
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : StartLoadingFragment.LoadingResultListener,
    Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener,
    ActivityResultCallback<Any?> {

    /**
     * Runs only when target is a PrivacyPreferenceFragment, whatever kind is; any other target
     * fails the cast.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as PrivacyPreferenceFragment
        ActivityHelper.navigateToMain(fragment.requireActivity())
        return true
    }

    /**
     * Kind 2, the personalised-ads switch: the switch keeps its new value (true is returned) and
     * the app starts over at the main screen, so the ads are set up again with it.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean =
        onPreferenceClick(preference)

    /**
     * The success flag is ignored, so both outcomes lead to the main screen.
     */
    override fun onResult(success: Boolean) {
        val fragment = target as StartLoadingFragment
        // A detached fragment has no activity, so nothing is launched and nothing finishes.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, ActivityRoutes.config.mainActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        fragment.startActivity(intent)
        activity.finish()
        // Zero animation resources suppress the transition between the loading screen and the main
        // screen.
        activity.overridePendingTransition(0, 0)
    }

    override fun onActivityResult(result: Any?) {
        // kind picks the target type: 3 is RemoveAdsDialog, 0 is HistoryListActivity, and any
        // other value is PaymentFragment. A target that doesn't match throws ClassCastException.
        when (kind) {
            3 -> {
                val dialog = target as RemoveAdsDialog
                val granted = result as Boolean
                if (granted) {
                    dialog.dismiss()
                    dialog.removeAdsListener?.onResult(true)
                }
            }
            0 -> {
                val activity = target as HistoryListActivity
                val activityResult = result as ActivityResult?
                val viewModel = activity.viewModel
                // Only a result code of -1 that carries an "extra_data" string changes the lists;
                // a null result or any other code is ignored.
                if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
                    val dataStr = activityResult.data?.getStringExtra("extra_data")
                    val type = activityResult.data?.getIntExtra("extra_type", 0)
                    val index = activityResult.data?.getIntExtra("extra_index", 0)
                    if (dataStr != null) {
                        // An index of -1 marks a new entry; otherwise the edited entry replaces the old one
                        when (type) {
                            // Types 3, 6 and 7 match those set by HistoryItemActions. An edited
                            // entry goes back at its old index, a new one at the end of the list.
                            3 -> {
                                if (index!! != -1) {
                                    viewModel.eduList.removeAt(index)
                                }
                                viewModel.eduList.add(if (index == -1) viewModel.eduList.size else index, AppServices.getGson().fromJson(dataStr, EduInfo::class.java))
                            }
                            6 -> {
                                if (index!! != -1) {
                                    viewModel.workList.removeAt(index)
                                }
                                viewModel.workList.add(if (index == -1) viewModel.workList.size else index, AppServices.getGson().fromJson(dataStr, WorkInfo::class.java))
                            }
                            7 -> {
                                if (index!! != -1) {
                                    viewModel.projectList.removeAt(index)
                                }
                                viewModel.projectList.add(if (index == -1) viewModel.projectList.size else index, AppServices.getGson().fromJson(dataStr, ProjectInfo::class.java))
                            }
                        }
                        // Saves whenever data came back, even for a type none of the branches
                        // handles.
                        viewModel.saveData(viewModel.data)
                    }
                }
            }
            else -> {
                val fragment = target as PaymentFragment
                val granted = result as Boolean
                if (granted) fragment.startPayment()
            }
        }
    }
}
