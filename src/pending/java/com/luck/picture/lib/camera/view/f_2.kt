package com.luck.picture.lib.camera.view

import android.content.Intent
import android.view.View
import app.vip.PaymentFragment
import app.vip.UserCenterStartFragment
import com.draveto.module.smartapp.base.SmartFragmentActivity

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 the diagnostics app button, 3 go to reset password, 4 the register code, 5 the reset code,
 * 6 the VIP center avatar.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                // The avatar opens the user center: log in, or the personal info when logged in.
                val fragment = target as PaymentFragment
                val intent = Intent(fragment.requireContext(), SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", UserCenterStartFragment::class.java.name)
                intent.putExtra("extra_mode", 1)
                fragment.startActivity(intent)
            }
        }
    }
}
