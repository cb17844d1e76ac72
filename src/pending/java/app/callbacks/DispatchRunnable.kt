package app.callbacks

import android.os.Build
import android.util.Log
import app.capture.CaptureTask
import app.capture.SaveRequest
import app.handlers.SurfaceUnusedHandler
import app.strictmode.PolicyViolation
import app.tasks.CleanupStep
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.InitApp
import com.lanbenia.jianli.ui.activity.EditJianliActivity

/**
 * taskType picks the branch. target and extra must match the casts in that branch.
 */
class DispatchRunnable(val target: Any?, val extra: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as CleanupStep
                val request = extra as ResourceOwner

                // Below API 26 this branch does nothing, and perform() is skipped as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.perform()
                    val resource = request.resource
                    if (resource != null) {
                        resource.detach()
                        request.resource.release()
                    }
                }
            }
            1 -> {
                val ic = target as CaptureTask
                val req = extra as ImageFrame
                val r = ic.callback as SaveRequest
                // The save runs on the owner's ioExecutor. The rotation is read from the frame at
                // dispatch time.
                r.owner.ioExecutor.execute(
                    ImageSaveTask(req, r.outputOptions, req.imageInfo().rotationDegrees(), r.jpegQuality, r.callbackExecutor, r.owner.sequentialExecutor, r.saveCallback))
            }
            2 -> {
                val ic = target as VideoRecorder.SavedListenerWrapper
                val r = extra as VideoRecorder.OutputResults
                ic.listener.onVideoSaved(r)
            }
            3 -> {
                val ic = target as androidx.camera.view.e_2
                val useCase = extra as PreviewSurfaceRequest
                val current = ic.h
                // h and g are cleared only when the finished request is the same object as the
                // current one. A newer request is therefore kept.
                if (current != null && current === useCase) {
                    ic.h = null
                    ic.g = null
                }
                val cameraSelector = ic.l
                // l is notified once and then cleared, so a second run does not notify it again.
                if (cameraSelector != null) {
                    (cameraSelector as SurfaceUnusedHandler).onSurfaceUnused()
                    ic.l = null
                }
            }
            4 -> {
                val cls = target as String
                val violation = extra as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $cls", violation)
                // The violation is logged and then rethrown, so it propagates out of run() on
                // whichever thread executes this.
                throw violation
            }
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
