/*
 * Carries out three clicks, chosen by kind: kind 6 shows contact details from the app config, kind
 * 5 opens the privacy policy, and kind 4 logs in with the number the login screen holds. The login
 * path checks the typed secret, shows a LoadingDialog and calls LoginHelper.login. The answer
 * arrives in an anonymous LoginCallback, which closes the dialog. It then either switches the
 * screen to code login or ends the login according to the extra_mode of the hosting activity's
 * intent.
 */
package com.luck.picture.lib

import android.view.View
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.account.LoginHelper
import app.account.UserProfileResponse
import app.base.ActivityRoutes
import app.promo.LoadingDialog
import app.vip.LoginResetClickListener
import app.vip.PaymentFragment
import com.blankj.utilcode.util.ToastUtils
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment
import app.util.ActivityHelper
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 4 log in, 5 the privacy page, 6 contact us.
 */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                // Contact for VIPs: the phones and the email of the app's company settings.
                val fragment = target as PaymentFragment
                val config = ActivityRoutes.config
                // The message has two lines: the phone label with both phones joined by ", ", then
                // the email label with the email. For example, "label：A, B" on one line and
                // "label：C" on the next.
                val message = fragment.getString(com.lanbenia.jianli.R.string.smartapp_default_style_about_contact_phone) +
                    "：" + config.contactPhone + ", " + config.contactPhoneAlt + "\n" +
                    fragment.getString(com.lanbenia.jianli.R.string.smartapp_default_style_about_contact_email) +
                    "：" + config.contactEmail
                AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(com.lanbenia.jianli.R.string.smartapp_default_style_vip_center_contact_us)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            4 -> {
                val fragment = target as UserCenterLoginFragment
                // Password login sends the password, code login the SMS code; LoginHelper hashes it.
                val secretEdit = if (fragment.isCheckPass) fragment.passwordEdit else fragment.smsCodeEdit
                val secret = secretEdit.text.toString().trim()
                // Because of the trim above, input made only of spaces counts as empty. The
                // message names whichever field was read.
                if (TextUtils.isEmpty(secret)) {
                    AlertDialog.Builder(fragment.requireActivity())
                        .setMessage(
                            if (fragment.isCheckPass) com.lanbenia.jianli.R.string.smartapp_default_style_user_center_register_error_empty_password
                            else com.lanbenia.jianli.R.string.smartapp_default_style_user_center_register_error_empty_verify_code
                        )
                        .setPositiveButton(android.R.string.ok, LoginResetClickListener.LOGIN_LISTENER)
                        .create().show()
                    return
                }
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                // A missing config or channel name sends an empty channel instead of null.
                val channel = ActivityRoutes.config?.channelName ?: ""
                LoginHelper.login(fragment.requireActivity(), fragment.phoneNumber, secret, channel, object : LoginHelper.LoginCallback {
                    override fun onLoginResult(success: Boolean, response: UserProfileResponse?) {
                        // The dialog is dismissed first, so every outcome below leaves the loading
                        // dialog closed.
                        dialog.dismiss()
                        // A failed call or a missing response just returns; nothing is shown here.
                        if (!success || response == null) {
                            return
                        }
                        if (!response.isSuccess) {
                            // 422: this login needs the SMS code, so the code row replaces the
                            // password; the answer says why.
                            if (response.isUnprocessable) {
                                fragment.isCheckPass = false
                                fragment.verifyCodeView.visibility = View.VISIBLE
                                fragment.passwordEdit.visibility = View.GONE
                                ToastUtils.showShort(response.desc)
                            }
                            // Any other refused answer returns with nothing shown by this code.
                            return
                        }
                        // As after registering: mode 2 returns RESULT_OK with extra_is_login, mode 3
                        // just finishes, any other mode shows the personal info.
                        val activity = fragment.requireActivity()
                        // A missing extra_mode reads as 1 and falls to the last branch. That mode
                        // 1 is also the value camera.view f_2's kind 6 sets when it opens the user
                        // center.
                        val mode = activity.intent.getIntExtra("extra_mode", 1)
                        if (mode == 2) {
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_is_login", true))
                            activity.finish()
                        } else if (mode == 3) {
                            activity.finish()
                        } else {
                            NavHostFragment.findNavController(fragment)
                                .navigate(com.lanbenia.jianli.R.id.action_userCenterLoginFragment_to_userCenterPersonalInfoFragment, null)
                        }
                    }
                })
            }
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            5 -> ActivityHelper.openPrivacyPolicy((target as UserCenterWeChatLoginFragment).requireActivity())
        }
    }
}
