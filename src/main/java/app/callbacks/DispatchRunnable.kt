package app.callbacks

import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.InitApp
import com.lanbenia.jianli.ui.activity.EditJianliActivity

/**
 * taskType picks the branch. target and extra must match the casts in that branch.
 */
class DispatchRunnable(val target: Any?, val extra: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            else -> {
                // Save the resume, then either run the follow-up or close the editor.
                val context = target as EditJianliActivity
                val onPreviewReady = extra as (() -> Unit)?

                val data = context.viewModel.saveJianli()
                val passed = data.first
                val resume = data.second
                val message = data.third

                // On a validation failure only the message is toasted. Nothing is reported, posted
                // or finished.
                if (!passed) {
                    ToastUtils.showShort(message)
                    return
                }

                if (context.viewModel.type == 12) {
                    context.trackEvent("um_event_save_resume")
                }

                // With a follow-up, it is posted to the scheduler and the editor stays open.
                // Without one, the editor is closed.
                // This runs on DialogTask's worker thread, so both go through the main thread.
                if (onPreviewReady != null) {
                    InitApp.mainHandler!!.post(PreviewTaskRunnable(onPreviewReady, 3))
                } else {
                    InitApp.runOnMainThread { context.finish() }
                }
            }
        }
    }
}
