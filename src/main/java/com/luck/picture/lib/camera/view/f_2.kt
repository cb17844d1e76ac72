/*
 * Turns one view click into a screen action chosen by the kind fixed at construction. Kinds 2 and
 * 6 leave the current screen through an Intent, and kind 3 moves within the navigation graph.
 * Kinds 4 and 5 first show a LoadingDialog in the fragment's child manager. They then hand that
 * dialog, with the fragment, to a UserCenterCallbacks, which carries the flow on from there.
 */
package com.luck.picture.lib.camera.view

import android.content.Intent
import android.view.View
import android.net.Uri
import android.provider.Settings
import app.promo.OperationFragment
import app.vip.PaymentFragment
import app.vip.UserCenterStartFragment
import com.draveto.module.smartapp.base.SmartFragmentActivity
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
        // Each branch casts target to the one screen type it serves, so pairing a kind with a
        // target of another type throws ClassCastException on the click. A kind outside 2 to 6
        // makes the click do nothing.
        when (kind) {
            2 -> {
                // The diagnostics page's button: the system's page of this app (package, version,
                // permissions, storage).
                val fragment = target as OperationFragment
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.requireContext().packageName))
                fragment.startActivity(intent)
            }
            6 -> {
                // The avatar opens the user center: log in, or the personal info when logged in.
                val fragment = target as PaymentFragment
                val intent = Intent(fragment.requireContext(), SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", UserCenterStartFragment::class.java.name)
                // g_2's kind 4 reads extra_mode after a successful login. Mode 1 is neither 2 nor
                // 3, so that login goes on to the personal info screen rather than finishing the
                // activity.
                intent.putExtra("extra_mode", 1)
                fragment.startActivity(intent)
            }
            3 -> {
                val fragment = target as UserCenterLoginFragment
                val bundle = Bundle()
                // The number the login screen already holds is passed to the next screen in the
                // navigation arguments, under the key phone_number.
                bundle.putString("phone_number", fragment.phoneNumber)
                NavHostFragment.findNavController(fragment)
                    .navigate(com.lanbenia.jianli.R.id.action_userCenterLoginFragment_to_userCenterResetPasswordFragment, bundle)
            }
            4 -> {
                val fragment = target as UserCenterRegisterFragment
                val dialog = LoadingDialog()
                dialog.show(fragment.childFragmentManager, "DefaultStyleLoadingDialog")
                // The API and the package name use the application context, while RequestCallback
                // is given the activity itself.
                val activity = fragment.requireActivity()
                // Sent: UserCenterCallbacks focuses the code field and starts the countdown.
                val callbacks = UserCenterCallbacks(fragment, dialog)
                try {
                    LoginHelper.createAccountApi(activity.applicationContext)
                        .sendRegisterCode(activity.applicationContext.packageName, fragment.phoneNumber)
                        .enqueue(RequestCallback(callbacks, activity))
                } catch (e: Exception) {
                    // If building or queueing the request throws, the same callbacks receive a
                    // failed check rather than the exception escaping the click.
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
