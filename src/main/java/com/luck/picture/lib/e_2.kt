/*
 * Forwards a click to a VIP item listener. Kind 2 casts target to the listener and extra to
 * VipItem, so it needs the three-argument constructor with a real item. Any other kind does
 * nothing.
 */
package com.luck.picture.lib

import android.view.View
import app.pay.config.VipItem
import app.vip.VipAdapter

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 select a VIP plan.
 */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as VipAdapter.OnVipItemClickListener).onItemClick(extra as VipItem)
        }
    }
}
