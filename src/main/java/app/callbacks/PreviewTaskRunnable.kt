package app.callbacks

import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import app.misc.MediaUtils

/**
 * Value 3 runs the given lambda. Any other value saves the preview output file to
 * downloads.
 */
class PreviewTaskRunnable(val target: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            3 -> {
                val work = target as () -> Unit
                work.invoke()
            }
            else -> {
                val context = target as JianliPreviewActivity
                MediaUtils.saveToDownloads(context.viewModel.outputFile, context.viewModel.outputFile!!.name)
            }
        }
    }
}
