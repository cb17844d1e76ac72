/*
 * Handles three clicks, chosen by kind. Kind 1 shows a loading view and preloads the reward ad for
 * the dialog's position, and kind 2 closes the payment confirmation and passes the checkable's
 * state to its listener. Kind 3 validates a typed phone number and asks the server whether it is
 * registered. All three read extra, so they need the three-argument constructor; other kinds do
 * nothing.
 */
package com.luck.picture.lib

import android.view.View
import android.widget.Checkable
import app.ads.AdManager
import app.callbacks.MultiCallback
import app.promo.PayOrRewardDialog
import app.vip.PayConfirmDialog
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.account.LoginHelper
import app.account.RegisterCallback
import app.promo.LoadingDialog
import app.vip.LoginRegisterCheckCallback
import app.vip.RegisterPromptClickListener
import com.blankj.utilcode.util.RegexUtils
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 watch the reward ad, 2 confirm the payment, 3 the phone step's next.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val dialog = target as PayOrRewardDialog
                val loading = extra as View
                // The loading view stays until the reward ad has loaded; MultiCallback.onDialogResult
                // then shows the ad.
                loading.visibility = View.VISIBLE
                AdManager.preload(dialog.position, MultiCallback(dialog, loading, 1))
            }
            2 -> {
                val dialog = target as PayConfirmDialog
                val alipay = (extra as Checkable).isChecked
                // The dialog is dismissed before its listener is called; with no listener set, the
                // click only closes the dialog.
                dialog.dismiss()
                dialog.listener?.onConfirm(alipay)
            }
            3 -> {
                val fragment = target as UserCenterLoginRegisterFragment
                // trim drops surrounding spaces, so " 12345678901 " becomes "12345678901", which
                // passes the check below.
                val phone = (extra as EditText).text.toString().trim()
                // Only a mobile number (11 digits from 1) is sent on to the server.
                if (!RegexUtils.isMobileSimple(phone)) {
                    AlertDialog.Builder(fragment.requireActivity())
                        .setMessage(com.lanbenia.jianli.R.string.smartapp_default_style_user_center_error_phone_number)
                        .setPositiveButton(android.R.string.ok, RegisterPromptClickListener.INSTANCE)
                        .create().show()
                    // A rejected number sends no request and shows no loading dialog.
                    return
                }
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                val activity = fragment.requireActivity()
                // Registered numbers go on to log in, the others to register.
                val callback = LoginRegisterCheckCallback(fragment, dialog, phone)
                try {
                    LoginHelper.createAccountApi(activity.applicationContext)
                        .isRegistered(activity.applicationContext.packageName, phone)
                        .enqueue(RegisterCallback(callback, activity))
                } catch (e: Exception) {
                    // A throw while building or queueing the request reaches the callback as false
                    // with a null response, instead of escaping the click.
                    callback.onCheckResult(false, null)
                }
            }
        }
    }
}
