package com.luck.picture.lib

import androidx.fragment.app.DialogFragment
import app.account.LoginHelper
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment

/**
 * Callback shared by several screens; what it does depends on the type of [target]: the main
 * screen's tab titles, the about entry of the settings, the VIP plan list, the sign-out result and
 * the pay dialog's result.
 */
class k_2(@JvmField val target: Any?) : LoginHelper.SignOutListener {

    /** The loading dialog the sign-out shows; its result closes it. */
    @JvmField
    var dialog: DialogFragment? = null

    constructor(target: Any?, dialog: DialogFragment?) : this(target) {
        this.dialog = dialog
    }

    /** The sign-out result of the personal info screen: signed out, the user center closes. */
    override fun onSignedOut(success: Boolean) {
        val fragment = target as UserCenterPersonalInfoFragment
        dialog?.dismiss()
        if (success) {
            fragment.requireActivity().finish()
        }
    }
}
