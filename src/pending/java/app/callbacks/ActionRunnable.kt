package app.callbacks

import app.base.BaseActivity
import app.misc.MediaUtils
import com.lanbenia.jianli.ui.activity.MainActivity
import java.util.Objects

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = this.target as CameraThread
                // quitSafely lets messages already queued run before the looper stops. The session
                // is closed only if one exists.
                target.thread.quitSafely()
                target.release()
                if (target.session != null) {
                    target.close(true)
                }
            }
            1 -> {
                (target as androidx.emoji2.text.j_2.b_2).c()
            }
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
