package com.luck.picture.lib

import android.view.View
import android.widget.Checkable

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 send feedback, 2 the WeChat row of the pay-confirm dialog.
 */
class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                // The WeChat Pay row: WeChat Pay checked, Alipay cleared.
                (target as Checkable).isChecked = true
                (extra as Checkable).isChecked = false
            }
        }
    }
}
