/*
 * Runs one action per kind on the target. Kinds 2, 3 and 4 forward to an adapter listener, a view
 * lambda or a confirm dialog. Kind 6 records privacy approval and navigates on, 7 shows an
 * OK/cancel alert, 8 opens the terms, and 9 checks the input and submits a password reset. Every
 * other kind opens the VIP contract page. Only kind 9 does network work: it shows a LoadingDialog,
 * enqueues an asynchronous request, and routes both the response and any immediate exception to
 * one ResetPasswordResultHandler.
 */
package com.luck.picture.lib.adapter

import app.account.LoginHelper
import app.adapter.HistoryListAdapter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import callbacks.ResetPasswordResultHandler
import com.luck.picture.lib.R
import com.luck.picture.lib.camera.view.CaptureLayout
import com.draveto.module.smartapp.base.SmartFragmentActivity
import com.draveto.module.smartapp.style.defaultstyle.PrivacyPolicyDialogFragment
import com.draveto.module.smartapp.style.defaultstyle.PrivacyPolicyFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment
import common.WebViewFragment
import app.dialog.ConfirmDialog
import java.util.Locale
import app.promo.LoadingDialog
import app.prefs.PrivacyPrefs
import app.util.FileUtils
import app.vip.PaymentFragment
import app.util.ActivityHelper
import app.account.LoginDialogListener
import app.account.ResetPasswordResponseCallback
import app.util.MiscUtils
import app.vip.LoginPersonalClickListener
import app.vip.LoginResetClickListener

// Shared click listener; [kind] selects which handler runs for the object in [target].
class e_2(target: Any?, kind: Int) : View.OnClickListener {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as HistoryListAdapter<*>).listener.onAddClick()
            // Unchecked cast; the lambda receives the clicked view and its return value is
            // dropped.
            3 -> (target as Function1<View?, *>).invoke(v)
            4 -> {
                val dialog = target as ConfirmDialog
                // Dismisses before calling onConfirm; dismissAllowingStateLoss avoids the
                // exception a plain dismiss throws after the host has saved its state.
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onConfirm()
            }
            6 -> {
                val dialog = target as PrivacyPolicyDialogFragment
                // The dialog closes even with no listener; only a present listener, which must be
                // an ApprovalListener or the cast throws, leads to saving approval and navigating.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener != null) {
                    val fragment = (listener as PrivacyPolicyFragment.ApprovalListener).fragment
                    PrivacyPrefs.putBoolean(fragment.requireContext(), "privacy_policy_approved", true)
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_privacy_policy_to_start_loading, null)
                }
            }
            7 -> {
                val fragment = target as UserCenterPersonalInfoFragment
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setMessage(R.string.smartapp_default_style_user_center_personal_info_dialog_logout_message)
                builder.setNegativeButton(android.R.string.cancel, LoginPersonalClickListener.PERSONAL_INFO_LISTENER)
                // OK goes to a LoginDialogListener bound to this fragment with 1; cancel uses a
                // shared static listener.
                builder.setPositiveButton(android.R.string.ok, LoginDialogListener(fragment, 1))
                builder.create().show()
            }
            8 -> ActivityHelper.openTerms((target as UserCenterRegisterFragment).requireActivity())
            9 -> {
                val fragment = target as UserCenterResetPasswordFragment
                // The trim predicate strips every char up to space at both ends, so a password of
                // only blanks becomes empty and is rejected below.
                val password = fragment.passwordEdit.text.toString().trim { it <= ' ' }
                // The password is checked before the code; for example, password abc with a code
                // of only spaces passes here and fails the next check. Either failure shows an
                // alert and sends no request.
                if (TextUtils.isEmpty(password)) {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_password)
                    builder.setPositiveButton(android.R.string.ok, LoginResetClickListener.RESET_LISTENER)
                    builder.create().show()
                } else {
                    val verifyCode = fragment.smsCodeEdit.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(verifyCode)) {
                        val builder = AlertDialog.Builder(fragment.requireActivity())
                        builder.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_verify_code)
                        builder.setPositiveButton(android.R.string.ok, LoginPersonalClickListener.RESET_LISTENER)
                        builder.create().show()
                    } else {
                        val loadingDialog: DialogFragment = LoadingDialog()
                        // Shown on the child fragment manager before the request; the result
                        // handler receives this dialog along with the fragment.
                        loadingDialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                        val activity = fragment.requireActivity()
                        val account = fragment.phoneNumber
                        val resultHandler = ResetPasswordResultHandler(fragment, loadingDialog)
                        try {
                            // The password goes out as the lowercased MD5 result, alongside the
                            // app package name; enqueue returns at once and the callback reports
                            // the outcome later.
                            LoginHelper.createAccountApi(activity.applicationContext)
                                .resetPassword(
                                    activity.applicationContext.packageName,
                                    account,
                                    MiscUtils.md5(password).lowercase(Locale.getDefault()),
                                    verifyCode,
                                )
                                .enqueue(ResetPasswordResponseCallback(resultHandler, activity))
                        } catch (e: Exception) {
                            // A failure while building or enqueueing the call is reported through
                            // the same handler as a failed result.
                            resultHandler.onResult(false)
                        }
                    }
                }
            }
            else -> {
                // Reached by every kind not matched above; the cast throws unless target is a
                // PaymentFragment.
                val fragment = target as PaymentFragment
                val activity = fragment.requireActivity()
                // The activity is told which fragment to host by class name and receives the HTML
                // text itself, not a path, as extra_data.
                val intent = Intent(activity, SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", WebViewFragment::class.java.name)
                val applicationContext = activity.applicationContext
                intent.putExtra(
                    "extra_data",
                    if (FileUtils.assetExists(applicationContext, "vip_contract.html")) {
                        FileUtils.readAssetText(applicationContext, "vip_contract.html")
                    } else {
                        FileUtils.readAssetText(applicationContext, "smartapp/smartapp_common_vip_contract.html")
                    },
                )
                activity.startActivity(intent)
            }
        }
    }
}
