package com.luck.picture.lib.camera.view

import android.view.View
import app.promo.PayDialog
import app.vip.PaymentFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 3 buy in the pay dialog, 4 decline the privacy policy, 5 rate us, 6 delete the account,
 * 7 the privacy page, 8 start a VIP payment.
 */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                // Buy in the VIP center; the result comes back to PayDialog's launcher.
                val dialog = target as PayDialog
                dialog.permissionLauncher.launch(dialog.position)
            }
            8 -> (target as PaymentFragment).startPayment()
        }
    }
}
