package com.luck.picture.lib.camera.view

import android.view.View
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.promo.OperationFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 the diagnostics app button, 3 go to reset password, 4 the register code, 5 the reset code,
 * 6 the VIP center avatar.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                // The diagnostics page's button: the system's page of this app (package, version,
                // permissions, storage).
                val fragment = target as OperationFragment
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.requireContext().packageName))
                fragment.startActivity(intent)
            }
        }
    }
}
