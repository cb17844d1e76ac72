/*
 * Implements several account, settings and picker callbacks in one class, where owner and dialog
 * are reinterpreted per method. Usually owner is the fragment and dialog is the LoadingDialog
 * shown during a request. Most request callbacks dismiss that dialog first and then act on the
 * result: they start the SMS countdown, finish the activity or send a reset code through the
 * account API. The same pair also carries an AtomicReference and a tag for a future's completer, a
 * text view and finish callback for the picker, and a preference for the settings click.
 */
package app.callbacks

import android.widget.TextView
import androidx.preference.Preference
import app.account.AccountApi
import app.account.RequestCallback
import app.edit.ObservedCallback
import app.promo.LoadingDialog
import app.promo.RemoveAdsDialog
import app.promo.SettingsPreferenceFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment
import java.util.concurrent.atomic.AtomicReference
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import app.account.LoginHelper
import app.adapter.HistoryAdapter2
import app.vip.LoginResetClickListener
import app.vip.RegisterCountDownTimer
import app.vip.ResetPasswordCallback
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment

/** Inline form-submit / preference / picker callbacks from UserCenter* and the SmartApp base. */
class UserCenterCallbacks(val owner: Any?, val dialog: Any?) :
    FutureAdapter.Resolver<Any?>,
    LoginHelper.CheckCallback,
    Preference.OnPreferenceClickListener,
    AccountApi.CheckListener,
    AccountApi.RequestListener,
    LoginHelper.DeleteListener {

    /** UserCenterRegisterFragment: form-submit callback */
    override fun onCheckResult(isSuccess: Boolean) {
        val fragment = owner as UserCenterRegisterFragment
        val loadingDialog = dialog as LoadingDialog
        // Dismissed on both outcomes. Only success moves focus to the SMS field, disables
        // getSmsButton and starts RegisterCountDownTimer.
        loadingDialog.dismiss()
        if (isSuccess) {
            fragment.smsCodeEdit.requestFocus()
            fragment.getSmsButton.isEnabled = false
            RegisterCountDownTimer(fragment).start()
        }
    }

    /** Picker: writes the selected options into the text view */
    fun onOptionsSelect(current: Int, previous: Int) {
        val textView = owner as TextView
        val onFinish = dialog as Function0<*>

        // The first and last labels are written alone, and any index in between gets a month
        // appended. For example, current 3 and previous 5 give YEAR_LABELS[3] + "/" + MONTHS[5].
        // previous is read only in that case and must then be a valid MONTHS index.
        if (current == 0) {
            textView.setText(HistoryAdapter2.YEAR_LABELS[current])
        } else if (current == HistoryAdapter2.YEAR_LABELS.size - 1) {
            textView.setText(HistoryAdapter2.YEAR_LABELS[current])
        } else {
            val index = "${HistoryAdapter2.YEAR_LABELS[current]}/${HistoryAdapter2.MONTHS[previous]}"
            textView.setText(index)
        }

        // onFinish runs after the text is set, on every branch.
        onFinish.invoke()
    }

    /** UserCenterResetPasswordFragment: sends the reset code to the checked number */
    override fun onMobileChecked(isSuccess: Boolean, mobile: String) {
        val fragment = owner as UserCenterResetPasswordFragment
        val loadingDialog = dialog as LoadingDialog
        // On failure the dialog is dismissed here and an alert is shown. On success it stays open
        // and is left to ResetPasswordCallback.
        if (!isSuccess) {
            loadingDialog.dismiss()
            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
            // On failure, the mobile argument is shown as the alert text.
            alertDialog.setMessage(mobile)
            alertDialog.setPositiveButton(android.R.string.ok, LoginResetClickListener.RESET_LISTENER)
            alertDialog.create().show()
        } else {
            val activity = fragment.requireActivity()
            val resultHandler = ResetPasswordCallback(fragment, loadingDialog)
            try {
                // Uses the application context and its package name. The request is handed to
                // enqueue, with RequestCallback wrapping ResetPasswordCallback and the activity.
                LoginHelper.createAccountApi(activity.applicationContext)
                    .sendResetCode(activity.applicationContext.packageName, mobile)
                    .enqueue(RequestCallback(resultHandler, activity))
            } catch (e: Exception) {
                // An exception while creating or enqueuing the request is reported to the same
                // handler as a failed check.
                resultHandler.onCheckResult(false)
            }
        }
    }

    /** Stores the completer and returns the future's tag */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        val reference = owner as AtomicReference<Any?>
        val tag = dialog as String
        // The completer is stored so that whoever holds the reference can complete the future
        // later. The returned string becomes the future's debug tag; for example, a tag of upload
        // gives upload-status.
        reference.set(completer)
        return tag + "-status"
    }

    /** Settings preference click: shows the remove-ads dialog */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as SettingsPreferenceFragment
        // The preference argument is shadowed by the one passed as dialog, and that one is what
        // ObservedCallback receives.
        val preference = dialog as Preference
        val activity = fragment.requireActivity()
        val action = ObservedCallback(fragment, preference, 2)
        val removeAdsDialog = RemoveAdsDialog()
        removeAdsDialog.removeAdsListener = androidx.camera.lifecycle.b_2(action, 2)
        // Shown on the activity's fragment manager under the tag removeAdsDialog. Returning true
        // marks the click as handled.
        removeAdsDialog.show(activity.supportFragmentManager, "removeAdsDialog")
        return true
    }

    /** UserCenterResetPasswordFragment: request-finished callback */
    override fun onPasswordReset(isSuccess: Boolean) {
        val fragment = owner as UserCenterResetPasswordFragment
        val loadingDialog = dialog as LoadingDialog
        // onResetRequested runs whatever isSuccess is; the flag is never read.
        loadingDialog.dismiss()
        fragment.onResetRequested()
    }

    /** UserCenterPersonalInfoFragment: userinfo form-submit callback */
    override fun finishAfterDialog(isSuccess: Boolean) {
        val fragment = owner as UserCenterPersonalInfoFragment
        val loadingDialog = dialog as LoadingDialog
        // The activity is finished only on success. On failure the user stays on the form with the
        // dialog gone.
        loadingDialog.dismiss()
        if (isSuccess) {
            fragment.requireActivity().finish()
        }
    }
}
