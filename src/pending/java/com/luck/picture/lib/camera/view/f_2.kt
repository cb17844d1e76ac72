package com.luck.picture.lib.camera.view

import android.view.View

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 the diagnostics app button, 3 go to reset password, 4 the register code, 5 the reset code,
 * 6 the VIP center avatar.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
        }
    }
}
