/*
 * Implements several callback interfaces in one class. Whichever callback fires casts target and
 * arg to the objects it needs, so a call through any other interface than the one the instance was
 * built for fails its casts. No method reads kind. The callbacks cover a pay-or-reward dialog, a
 * year/month picker label, a registration result, launching a WeChat payment from a server order,
 * and passing updater status to the UI thread.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import app.account.LoginHelper
import app.account.UserProfileResponse
import app.account.WechatPayResponse
import app.dialog.ResultListener
import app.adapter.HistoryAdapter2
import app.callbacks2.CallbackDispatcher
import app.edit.ObservedCallback
import app.promo.LoadingDialog
import app.promo.PayOrRewardDialog
import app.update.AppUpdater
import app.update.DialogResultListener
import app.update.StatusRunnable
import app.prefs.PrivacyPrefs
import app.vip.PaymentFragment
import app.wechat.WechatPayState
import com.lanbenia.jianli.R
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import java.util.Objects

class MultiCallback(@JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val kind: Int) : OptionsSelectListener, DialogResultListener, ResultListener, LoginHelper.LoginCallback, LoginHelper.ExpireRule {
    override fun onDialogResult(result: Boolean) {
        val dialog = target as PayOrRewardDialog
        val view = arg as View
        val state = PayOrRewardDialog.STATE_DEFAULT
        // A false result closes the dialog and reports true to its resultCallback. A true result
        // shows an ad for dialog.position and posts a DelayedAction on the view to run 500 ms
        // later.
        if (!result) {
            dialog.dismiss()
            dialog.resultCallback.onResult(true)
        } else {
            dialog.adManager.show(dialog.position, CallbackDispatcher(dialog, 5))
            view.postDelayed(app.edit.DelayedAction(view, 3), 500L)
        }
    }

    override fun onOptionsSelect(position: Int, month: Int) {
        val textView = this.target as TextView
        val onFinish = this.arg as () -> Unit
        // The first and last YEAR_LABELS entries are shown alone, without a month. Any other year
        // gets "year/month": for example, position 3 and month 0 give YEAR_LABELS[3] + "/" +
        // MONTHS[0].
        if (position != 0 && position != HistoryAdapter2.YEAR_LABELS.size - 1) {
            textView.text = HistoryAdapter2.YEAR_LABELS[position] + "/" + HistoryAdapter2.MONTHS[month]
        } else {
            textView.text = HistoryAdapter2.YEAR_LABELS[position]
        }
        onFinish()
    }

    override fun onLoginResult(success: Boolean, response: UserProfileResponse?) {
        val fragment = target as UserCenterRegisterFragment
        val dialog = arg as LoadingDialog
        val defaultValue = UserCenterRegisterFragment.DEFAULT_VALUE
        Objects.requireNonNull(fragment)
        dialog.dismiss()
        // The dialog is already dismissed, so a false success ends the callback here with nothing
        // else done.
        if (success) {
            // A success always carries the answer.
            checkNotNull(response)
            // An unsuccessful answer marked unprocessable fails the check and reveals the
            // verification-code view; any other failed answer returns silently.
            if (!response.isSuccess) {
                if (response.isUnprocessable) {
                    fragment.isCheckPass = false
                    fragment.verifyCodeView.visibility = View.VISIBLE
                    return
                }
                return
            }
            // The registration timestamp is written only when its key is absent, so the
            // first-registration event is tracked at most once per stored preferences.
            if (!PrivacyPrefs.contains(fragment.requireContext(), "first_register_timestamp")) {
                PrivacyPrefs.putLong(fragment.requireContext(), "first_register_timestamp", System.currentTimeMillis())
                val map = HashMap<String, Any?>()
                // Gives whole minutes since first_open_timestamp in smart_pref, using integer
                // division: 150000 ms gives 2. An absent key reads as 0, which measures from the
                // epoch.
                val minutes = (System.currentTimeMillis() - fragment.requireContext().applicationContext.getSharedPreferences("smart_pref", Context.MODE_PRIVATE).getLong("first_open_timestamp", 0L)) / 60000L
                map["minute_since_first_open"] = minutes
                // Under an hour is reported as minutes, otherwise as whole hours: 59 gives
                // "59_minutes" and 135 gives "2_hours".
                if (minutes < 60) {
                    map["time_since_first_open"] = String.format("%d_minutes", minutes)
                } else {
                    map["time_since_first_open"] = String.format("%d_hours", minutes / 60)
                }
                // The !! throws NullPointerException if the activity's intent has no extras.
                // from_position falls back to "settings".
                val extras = fragment.requireActivity().intent.extras!!
                map["from_position"] = extras.getString("extra_position", "settings")
                // Every value is turned into a string before tracking, so minute_since_first_open
                // is sent as text.
                fragment.trackEvent("event_user_center_first_registered", map.mapValues { it.value.toString() })
            }
            // extra_mode picks the exit. A value of 2 returns RESULT_OK with extra_is_login to the
            // caller and finishes, and 3 just finishes. Any other value, including the default 1,
            // navigates on to the personal-info screen.
            val mode = fragment.requireActivity().intent.extras!!.getInt("extra_mode", 1)
            if (mode == 2) {
                fragment.requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("extra_is_login", true))
                fragment.requireActivity().finish()
            } else if (mode != 3) {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_userCenterRegisterFragment_to_userCenterPersonalInfoFragment, null)
            } else {
                fragment.requireActivity().finish()
            }
        }
    }

    override fun payWithWechat(success: Boolean, order: WechatPayResponse?) {
        val fragment = target as PaymentFragment
        val dialog = arg as LoadingDialog
        val defaultMode = PaymentFragment.defaultMode
        Objects.requireNonNull(fragment)
        // A failed request or a missing order only dismisses the dialog. Otherwise the dialog is
        // handed to ObservedCallback, which receives the outcome.
        if (!success || order == null) {
            dialog.dismiss()
        } else {
            val callback = ObservedCallback(fragment, dialog, 5)
            WechatPayState.appId = order.appId
            val req = PayReq()
            req.appId = order.appId
            req.nonceStr = order.nonceStr
            req.packageValue = order.packageValue
            req.partnerId = order.partnerId
            req.prepayId = order.prepayId
            // PayReq takes the timestamp as a string.
            req.timeStamp = order.timestamp.toString()
            req.sign = order.sign
            // checkArgs validates the request fields before anything is sent. A failed check is
            // logged together with the request and reported as a failure without contacting
            // WeChat.
            if (req.checkArgs()) {
                val iwxapi = WXAPIFactory.createWXAPI(fragment.requireContext(), null)
                iwxapi.registerApp(order.appId)
                // sendReq only reports whether the request was sent to WeChat, not whether the
                // payment completed. The callback gets "success" only in that case.
                if (iwxapi.sendReq(req)) {
                    callback.onResult(true, "success")
                } else {
                    callback.onResult(false, "sendReq failed")
                }
            } else {
                Log.e("VipCenterFragment", "payWithWechat checkArgs failed, PayReq: $req")
                callback.onResult(false, "checkArgs failed")
            }
        }
    }

    override fun postStatusToUi(isError: Int, status: String?) {
        val updater = this.target as AppUpdater
        val statusListener = this.arg as AppUpdater.StatusListener
        // Wraps the status, the error flag and the listener in a StatusRunnable and runs it
        // through the updater's activity on the UI thread, so the listener is reached there
        // whatever thread calls this.
        val runnable: Runnable = StatusRunnable(updater, status, statusListener, isError)
        updater.activity.runOnUiThread(runnable)
    }
}
