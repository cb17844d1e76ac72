package app.callbacks

import app.base.BaseActivity
import app.misc.MediaUtils
import com.lanbenia.jianli.ui.activity.MainActivity
import java.util.Objects

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val baseActivity = target as BaseActivity
                val defaultFlags = BaseActivity.DEFAULT_FLAGS
                Objects.requireNonNull(baseActivity)
                val flagNone = MediaUtils.FLAG_NONE
                MediaUtils.hideKeyboard(baseActivity.window)
            }
            else -> {
                val mainActivity = target as MainActivity
                val defaultIndex = MainActivity.DEFAULT_INDEX
                mainActivity.showHomeAd()
            }
        }
    }

}
