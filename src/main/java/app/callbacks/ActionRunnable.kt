/*
 * Runs one of two UI actions chosen by kind: kind 2 hides the soft keyboard for a BaseActivity's
 * window, and every other kind shows the home ad on a MainActivity.
 */
package app.callbacks

import app.base.BaseActivity
import app.misc.MediaUtils
import com.lanbenia.jianli.ui.activity.MainActivity

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val baseActivity = target as BaseActivity
                MediaUtils.hideKeyboard(baseActivity.window)
            }
            else -> {
                val mainActivity = target as MainActivity
                mainActivity.showHomeAd()
            }
        }
    }

}
