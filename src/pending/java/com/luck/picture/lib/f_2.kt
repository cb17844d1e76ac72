package com.luck.picture.lib

import android.view.View

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 watch the reward ad, 2 confirm the payment, 3 the phone step's next.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
        }
    }
}
