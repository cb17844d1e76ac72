package com.luck.picture.lib

import app.base.BaseSmartActivity
import app.pay.config.VipItem
import app.promo.PayDialog
import app.vip.PaymentFragment
import app.vip.VipAdapter

/**
 * Callback shared by several screens; what it does depends on the type of [target]: the main
 * screen's tab titles, the about entry of the settings, the VIP plan list, the sign-out result and
 * the pay dialog's result.
 */
class k_2(@JvmField val target: Any?) : VipAdapter.OnVipItemClickListener, PayDialog.PayDialogCallback {

    /** The VIP center's plan list: the clicked plan becomes the only selected one. */
    override fun onItemClick(item: VipItem) {
        val fragment = target as PaymentFragment
        for (vipItem in fragment.config.vipList) {
            vipItem.selected = vipItem === item
        }
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onResult(result: Boolean) {
        when (target) {
            // The pay dialog's result: unlocks only when the user paid.
            is BaseSmartActivity.UnlockCallback -> if (result) target.onUnlocked()
        }
    }
}
