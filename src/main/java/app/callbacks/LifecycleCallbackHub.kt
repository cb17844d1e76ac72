/*
 * Routes results from dialogs, permission requests, LiveData, preference clicks and activity
 * results into one object, where target is cast to whatever the called callback needs.
 * onDialogResult branches on taskType, and onResult forwards PayOrRewardDialog results into that
 * same branching. The other three callbacks ignore taskType: each casts target to the one type it
 * expects. An instance must therefore be built with a target that matches the interface it is
 * registered as, or the cast throws ClassCastException.
 */
package app.callbacks

import androidx.preference.Preference
import app.base.BaseSmartActivity
import app.dialog.ResultListener
import app.promo.NoOpClickListener
import app.promo.FeedbackFragment
import app.promo.FinishActivityClickListener
import app.promo.PayOrRewardDialog
import app.promo.SettingsPreferenceFragment
import app.util.AppStoreHelper
import com.lanbenia.jianli.R
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity
import com.lanbenia.jianli.ui.activity.MainActivity
import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment
import com.lanbenia.jianli.data.model.BriefInfoI
import com.lanbenia.jianli.data.model.HistoryItem

/**
 * Multi-purpose callback; [taskType] picks the branch that [onDialogResult] runs.
 */
class LifecycleCallbackHub(val target: Any?, val taskType: Int) :
    androidx.lifecycle.Observer<Any?>,
    PayOrRewardDialog.PayOrRewardDialogCallback,
    ResultListener,
    Preference.OnPreferenceClickListener,
    androidx.activity.result.ActivityResultCallback<Any?> {

    /**
     * Values 2, 3 and 4 have their own branches. Any other taskType treats target as a
     * LoadingResultListener and forwards the result unchanged.
     */
    override fun onDialogResult(isSuccess: Boolean) {
        when (taskType) {
            2 -> {
                val fragment = target as MainActivity
                // isAdReady is set before the task is posted. The follow-up then runs after a 200 ms
                // delay.
                fragment.isAdReady = true
                fragment.mHandler.postDelayed(ActionRunnable(fragment, 3), 200L)
            }
            3 -> {
                // The cast is nullable, so a null target with taskType 3 is skipped rather than
                // failing. onUnlocked runs only when the result succeeded and a listener is
                // present.
                val listener = target as BaseSmartActivity.UnlockCallback?
                if (isSuccess && listener != null) {
                    listener.onUnlocked()
                }
            }
            4 -> {
                // Tell the user whether the feedback was sent
                val fragment = target as FeedbackFragment
                if (isSuccess) {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                    val string = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_complete)
                    builder.setMessage(string)
                    // Success pairs the OK button with FinishActivityClickListener for this
                    // fragment. The failure branch below uses NoOpClickListener, so only the
                    // success alert hands the fragment to a listener.
                    builder.setPositiveButton(android.R.string.ok, FinishActivityClickListener(fragment))
                    builder.create().show()
                } else {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                    val string = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_failed)
                    builder.setMessage(string)
                    builder.setPositiveButton(android.R.string.ok, NoOpClickListener.INSTANCE)
                    builder.create().show()
                }
            }
            else -> {
                (target as StartLoadingFragment.LoadingResultListener).onResult(isSuccess)
            }
        }
    }

    /** PayOrRewardDialog's result (kind 3): the same as [onDialogResult]. */
    override fun onResult(result: Boolean) = onDialogResult(result)

    /** Permission dialog result: closes the dialog once granted */
    override fun onActivityResult(element: Any?) {
        val fragment = target as PayOrRewardDialog
        // A null element makes this cast throw. On false nothing happens and the dialog stays
        // open. On true the dialog is dismissed before its callback hears true, and a missing
        // callback is skipped.
        if (element as Boolean) {
            fragment.dismiss()
            val listener = fragment.resultCallback
            listener?.onResult(true)
        }
    }

    /** BriefInfoListActivity: list data observer */
    override fun onChanged(element: Any?) {
        val activity = target as BriefInfoListActivity
        val list = element as List<Any?>?
        if (list != null) {
            // The list is cast without a check, so element types are only checked when items are
            // read. A null emission leaves the adapter's current data untouched.
            activity.adapter.dataSet = list as MutableList<HistoryItem<BriefInfoI>>
            activity.adapter.notifyDataSetChanged()
        }
    }

    /** Preference click */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as SettingsPreferenceFragment
        AppStoreHelper.openStorePage(fragment.requireActivity())
        // Returning true tells the preference framework that the click was handled.
        return true
    }
}
