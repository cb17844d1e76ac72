/*
 * A click listener whose behavior is picked by kind. Only kind 1 acts: it unchecks target and
 * checks extra, both cast to Checkable, so exactly one of the two rows ends up selected. Kind 1
 * needs extra set, which the three-argument constructor does.
 */
package com.luck.picture.lib

import android.view.View
import android.widget.Checkable

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 the Alipay row of the pay-confirm dialog.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    /**
     * The primary constructor runs first and leaves extra null; this overload then stores the
     * second object.
     */
    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        // The when has no else branch, so any kind other than 1 ignores the click.
        when (kind) {
            1 -> {
                // The Alipay row: Alipay checked, WeChat Pay cleared.
                (target as Checkable).isChecked = false
                (extra as Checkable).isChecked = true
            }
        }
    }
}
