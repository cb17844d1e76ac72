/*
 * A kind-selected click listener with no extra field; each kind casts target to the one type that
 * kind expects. Kinds 2 and 4 to 7 act, and any other kind ignores the click. Kind 6 is the only
 * asynchronous one: it shows a loading dialog until the login-code request reports back.
 */
package com.luck.picture.lib.camera.view

import android.view.View
import app.promo.RemoveAdsDialog
import app.promo.UnlockRewardDialog
import app.dialog.InputDialogFragment
import app.account.LoginHelper
import app.promo.LoadingDialog
import app.vip.LoginCountDownTimer
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment
import app.util.ActivityHelper
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 certificate dialog confirm, 4 buy remove-ads, 5 decline the reward unlock, 6 send the login code,
 * 7 the user agreement page.
 */
class d(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Buy ad removal in the VIP center.
            4 -> (target as RemoveAdsDialog).purchaseLauncher.launch("remove_ads")
            5 -> {
                // Declining the reward ad unlocks nothing.
                val dialog = target as UnlockRewardDialog
                // The dialog is dismissed before the listener is told false, so the listener runs
                // with the dialog already closing. A null listener makes the decline a plain
                // dismiss.
                dialog.dismiss()
                dialog.unlockListener?.onResult(false)
            }
            2 -> {
                // The listener checks the input and dismisses the dialog once it accepts it.
                val dialog = target as InputDialogFragment
                // The raw input text is passed untrimmed, and a null date becomes an empty string,
                // so the listener never receives null for either.
                dialog.listener?.onSubmit(dialog, dialog.binding.input.text.toString(), dialog.date ?: "")
            }
            6 -> {
                val fragment = target as UserCenterLoginFragment
                // The loading dialog goes to the fragment's child manager under a fixed tag. It is
                // dismissed in the callback whatever the result, so a failed send also clears it.
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                LoginHelper.sendLoginCode(fragment.requireActivity(), fragment.phoneNumber, object : LoginHelper.CheckCallback {
                    override fun onCheckResult(isSuccess: Boolean) {
                        dialog.dismiss()
                        // Sent: the code field takes the focus and the button waits out the
                        // countdown.
                        if (isSuccess) {
                            fragment.smsCodeEdit.requestFocus()
                            // Only a successful send disables the button. On failure it stays
                            // enabled so the user can retry, and nothing in this handler
                            // re-enables it.
                            fragment.getSmsButton.isEnabled = false
                            LoginCountDownTimer(fragment).start()
                        }
                    }
                })
            }
            // The activity is taken from the fragment at click time; requireActivity throws if the
            // fragment is no longer attached.
            7 -> ActivityHelper.openTerms((target as UserCenterWeChatLoginFragment).requireActivity())
        }
    }
}
