package com.luck.picture.lib.camera.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.SettingsDialogListener
import app.vip.LoginPersonalClickListener
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPages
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
            6 -> {
                val fragment = target as UserCenterPersonalInfoFragment
                // OK deletes the account through SettingsDialogListener kind 1; cancel does nothing.
                AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(com.lanbenia.jianli.R.string.smartapp_default_style_user_center_personal_info_dialog_delete_message)
                    .setNegativeButton(android.R.string.cancel, LoginPersonalClickListener.PERSONAL_INFO_LISTENER)
                    .setPositiveButton(android.R.string.ok, SettingsDialogListener(fragment, 1))
                    .create().show()
            }
            7 -> UserCenterPages.open((target as UserCenterRegisterFragment).requireActivity(), "privacy_policy")
        }
    }
}
