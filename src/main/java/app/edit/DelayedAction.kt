/*
 * Runs one of three small UI actions chosen by kind. Kind 0 invokes the payload as a no-argument
 * function, kind 1 shows a download-success toast naming the Downloads directory, and any other
 * kind hides a view. The payload must match its kind, or the cast throws.
 */
package app.edit

import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.R
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class DelayedAction(private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val a = payload as () -> Unit
                a.invoke()
            }

            1 -> {
                val a = payload as JianliPreviewActivity
                ToastUtils.showShort(a.getString(
                    R.string.download_success,
                    Environment.DIRECTORY_DOWNLOADS
                ))
            }

            else -> {
                // Kinds 2 and above land here; ObservedCallback posts kind 2 so the view is hidden
                // 500 ms later.
                val b = payload as View
                b.visibility = View.GONE
            }
        }
    }
}
