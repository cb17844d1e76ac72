/*
 * Single click listener that acts on a target object according to an integer kind. The target is
 * cast to the type that kind expects, and the action is one of these: add a history entry, dismiss
 * a select dialog, finish the feedback screen's activity, decline a pay dialog, send a rate-us
 * prompt to feedback, or submit a registration form. A target of the wrong type for its kind
 * throws ClassCastException at click time. Any kind other than 1 to 5 is treated as the
 * registration case.
 */
package com.luck.picture.lib.camera

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.LoginHelper
import app.adapter.HistoryAdapter
import app.callbacks.MultiCallback
import app.dialog.SelectDialog
import app.promo.ConfirmDialogClickListener
import app.promo.FeedbackFragment
import app.promo.LoadingDialog
import app.promo.PayDialog
import app.promo.RateUsDialog
import app.vip.LoginRegisterClickListener
import app.vip.RegisterWeChatClickListener
import com.luck.picture.lib.R
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment
import app.util.ActivityHelper
import rate.RateConfig

/**
 * target is untyped, and its expected class is fixed only by kind; there is no check before the
 * cast.
 */
class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val adapter = target as HistoryAdapter<*>
                adapter.listener.onAdd()
            }

            2 -> {
                val selectDialog = target as SelectDialog<*>
               selectDialog.dismissAllowingStateLoss()
            }

            3 -> {
                val feedbackFragment = target as FeedbackFragment
                feedbackFragment.requireActivity().finish()
            }

            4 -> {
                val payDialog = target as PayDialog
                val fileTemplateData = PayDialog.STATE_DEFAULT
                payDialog.dismiss()
                // The dialog is dismissed first, and then any result callback receives false; a
                // null callback is skipped.
                val resultCallback = payDialog.resultCallback
                resultCallback?.onResult(false)
            }

            5 -> {
                val rateUsDialog = target as RateUsDialog
                // The rating prompt is marked handled before feedback opens and the dialog closes.
                RateConfig.markHandled(rateUsDialog.requireContext())
                val requireActivity = rateUsDialog.requireActivity()
                ActivityHelper.openFeedback(requireActivity)
                rateUsDialog.trackEvent("event_rate_us_feedback_clicked")
                rateUsDialog.dismiss()
            }

            else -> {
                // Registration runs three checks in order: the privacy box, then the password,
                // then the verification code. Each failed check shows an alert and returns early,
                // so only a form that passes all checks reaches the register call.
                val userCenterRegisterFragment = target as UserCenterRegisterFragment
                if (!userCenterRegisterFragment.privacyCheckBox.isChecked()) {
                    val builder = AlertDialog.Builder(userCenterRegisterFragment.requireActivity())
                    builder.setMessage(R.string.smartapp_default_style_user_center_register_error_not_agree)
                    builder.setPositiveButton(
                        android.R.string.ok,
                        RegisterWeChatClickListener.REGISTER_LISTENER
                    )
                    builder.create().show()
                    return
                }
                val password = userCenterRegisterFragment.passwordEdit.text
                    .toString()
                    .trim { it <= ' ' }
                if (TextUtils.isEmpty(password)) {
                    val builder2 = AlertDialog.Builder(userCenterRegisterFragment.requireActivity())
                    builder2.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_password)
                    builder2.setPositiveButton(
                        android.R.string.ok,
                        ConfirmDialogClickListener.REGISTER
                    )
                    builder2.create().show()
                    return
                }
                // Stays empty when isCheckPass is true, and register then receives that empty
                // code.
                var verifyCode = ""
                if (!userCenterRegisterFragment.isCheckPass) {
                    verifyCode = userCenterRegisterFragment.smsCodeEdit.text
                        .toString()
                        .trim { it <= ' ' }
                    if (TextUtils.isEmpty(verifyCode)) {
                        val builder3 = AlertDialog.Builder(userCenterRegisterFragment.requireActivity())
                        builder3.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_verify_code)
                        builder3.setPositiveButton(
                            android.R.string.ok,
                            LoginRegisterClickListener.REGISTER_LISTENER
                        )
                        builder3.create().show()
                        return
                    }
                }
                // The loading dialog is shown before register is called and is handed to the
                // callback together with the fragment.
                val loadingDialog = LoadingDialog()
                loadingDialog.show(
                    userCenterRegisterFragment.childFragmentManager,
                    "DefaultStyleLoadingDialog"
                )
                // The fragment's phoneNumber is passed as is, with no validation here.
                LoginHelper.register(
                    userCenterRegisterFragment.requireActivity(),
                    userCenterRegisterFragment.phoneNumber,
                    password,
                    verifyCode,
                    MultiCallback(
                        userCenterRegisterFragment,
                        loadingDialog,
                        5
                    )
                )
            }
        }
    }
}
