package com.luck.picture.lib.camera.view

import android.view.View
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.account.LoginHelper
import app.account.RequestCallback
import app.callbacks.UserCenterCallbacks
import app.promo.LoadingDialog
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 the diagnostics app button, 3 go to reset password, 4 the register code, 5 the reset code,
 * 6 the VIP center avatar.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val fragment = target as UserCenterLoginFragment
                val bundle = Bundle()
                bundle.putString("phone_number", fragment.phoneNumber)
                NavHostFragment.findNavController(fragment)
                    .navigate(com.lanbenia.jianli.R.id.action_userCenterLoginFragment_to_userCenterResetPasswordFragment, bundle)
            }
            4 -> {
                val fragment = target as UserCenterRegisterFragment
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                val activity = fragment.requireActivity()
                // Sent: UserCenterCallbacks focuses the code field and starts the countdown.
                val callbacks = UserCenterCallbacks(fragment, dialog)
                try {
                    LoginHelper.createAccountApi(activity.applicationContext)
                        .sendRegisterCode(activity.applicationContext.packageName, fragment.phoneNumber)
                        .enqueue(RequestCallback(callbacks, activity))
                } catch (e: Exception) {
                    callbacks.onCheckResult(false)
                }
            }
            5 -> {
                val fragment = target as UserCenterResetPasswordFragment
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                // The number is fixed on this screen, so it goes straight to the reset-code request.
                UserCenterCallbacks(fragment, dialog).onMobileChecked(true, fragment.phoneNumber)
            }
        }
    }
}
