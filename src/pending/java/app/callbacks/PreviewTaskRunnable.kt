package app.callbacks

import com.luck.picture.lib.PicturePlayAudioActivity
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import app.misc.MediaUtils

/**
 * Values 0 to 3 select the branches below. Any other value saves the preview output file to
 * downloads.
 */
class PreviewTaskRunnable(val target: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val action = target as DeferredAction
                action.trigger()
            }
            1 -> {
                val recorder = target as VideoRecorder
                // pendingRecording is cleared even when no camera is attached. In that case the
                // encoder is not rebuilt.
                recorder.pendingRecording = null
                if (recorder.attachedCamera() != null) {
                    recorder.setupEncoder(recorder.cameraId(), recorder.resolution)
                    recorder.notifyReset()
                }
            }
            2 -> {
                PicturePlayAudioActivity.i(target as PicturePlayAudioActivity)
            }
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
