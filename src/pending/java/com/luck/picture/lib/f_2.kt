package com.luck.picture.lib

import android.view.View
import android.widget.Checkable
import app.ads.AdManager
import app.callbacks.MultiCallback
import app.promo.PayOrRewardDialog
import app.vip.PayConfirmDialog

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 watch the reward ad, 2 confirm the payment, 3 the phone step's next.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val dialog = target as PayOrRewardDialog
                val loading = extra as View
                // The loading view stays until the reward ad has loaded; MultiCallback.onDialogResult
                // then shows the ad.
                loading.visibility = View.VISIBLE
                AdManager.preload(dialog.position, MultiCallback(dialog, loading, 1))
            }
            2 -> {
                val dialog = target as PayConfirmDialog
                val alipay = (extra as Checkable).isChecked
                dialog.dismiss()
                dialog.listener?.onConfirm(alipay)
            }
        }
    }
}
