package com.luck.picture.lib

import android.view.View

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 2 select a VIP plan.
 */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
        }
    }
}
