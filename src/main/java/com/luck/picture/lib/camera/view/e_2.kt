/*
 * A kind-selected click listener for dialogs and account screens, casting target to the type each
 * kind expects. Kinds 3 to 8 act, and any other kind does nothing. Kind 6 adds a confirmation
 * step: the actual deletion happens only in the positive button's listener, not in this click.
 */
package com.luck.picture.lib.camera.view

import android.view.View
import app.promo.RateUsDialog
import app.util.AppStoreHelper
import com.draveto.module.smartapp.style.defaultstyle.PrivacyPolicyDialogFragment
import rate.RateConfig
import app.promo.PayDialog
import app.vip.PaymentFragment
import androidx.appcompat.app.AlertDialog
import app.account.SettingsDialogListener
import app.vip.LoginPersonalClickListener
import app.util.ActivityHelper
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 3 buy in the pay dialog, 4 decline the privacy policy, 5 rate us, 6 delete the account,
 * 7 the privacy page, 8 start a VIP payment.
 */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                // Declining the privacy policy leaves the app.
                val dialog = target as PrivacyPolicyDialogFragment
                // The activity is fetched before dismiss, so it is still in hand to finish after
                // the dialog goes away.
                val activity = dialog.requireActivity()
                dialog.dismiss()
                activity.finish()
            }
            5 -> {
                // Rate: the dialog is not shown again, and the store page opens.
                val dialog = target as RateUsDialog
                // The dialog is marked handled before the store opens, so leaving the app for the
                // store page cannot skip that step. The event is recorded before dismiss, while
                // the dialog is still attached.
                RateConfig.markHandled(dialog.requireContext())
                AppStoreHelper.openStorePage(dialog.requireActivity())
                dialog.trackEvent("event_rate_us_rate_clicked")
                dialog.dismiss()
            }
            3 -> {
                // Buy in the VIP center; the result comes back to PayDialog's launcher.
                val dialog = target as PayDialog
                // The dialog's position value is the launcher's input, so whichever option the
                // dialog holds is what gets bought.
                dialog.permissionLauncher.launch(dialog.position)
            }
            // The fragment's own startPayment does all the work; this handler only forwards the
            // click.
            8 -> (target as PaymentFragment).startPayment()
            6 -> {
                val fragment = target as UserCenterPersonalInfoFragment
                // OK deletes the account through SettingsDialogListener kind 1; cancel does nothing.
                AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(com.lanbenia.jianli.R.string.smartapp_default_style_user_center_personal_info_dialog_delete_message)
                    .setNegativeButton(android.R.string.cancel, LoginPersonalClickListener.PERSONAL_INFO_LISTENER)
                    .setPositiveButton(android.R.string.ok, SettingsDialogListener(fragment, 1))
                    .create().show()
            }
            // This opens the privacy page from the register screen's activity, resolved when the
            // click happens.
            7 -> ActivityHelper.openPrivacyPolicy((target as UserCenterRegisterFragment).requireActivity())
        }
    }
}
