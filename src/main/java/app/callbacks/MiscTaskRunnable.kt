/*
 * Runs one of several jobs picked by taskType, with target cast to the type that branch needs: 0
 * cancels a future, 1 recreates an activity, 3 saves a preview's output file, and 2 or any other
 * value asks a TemplateInfo for its root file. Most of the code is in branch 1. Before P, that
 * branch drives a relaunch through ActivityRestarter's reflected fields and methods, registers
 * lifecycle callbacks around the relaunch and posts their removal afterwards. Any failure on that
 * path clears a flag, so the plain recreate call at the end runs instead.
 */
package app.callbacks

import android.app.Activity
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture as ObservableFuture
import app.recreate.ActivityRestarter
import app.recreate.TokenAssignRunnable
import app.recreate.UnregisterCallbacksRunnable
import com.lanbenia.jianli.data.model.TemplateInfo
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import app.misc.MediaUtils

class MiscTaskRunnable(val target: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val job = target as ObservableFuture<*>
                // Passing true allows the future's work to be interrupted if it is already
                // running.
                job.cancel(true)
            }
            1 -> {
                // Recreate the activity, through the reflective relaunch on older releases.
                val activity = target as Activity
                // A finishing activity is left alone: no recreate happens on any path.
                if (!activity.isFinishing) {
                    // Stays true only when the reflective path below completes; every other
                    // outcome sets it false and triggers the plain recreate at the end.
                    var callActivityOnConfigurationChanged = true
                    // The reflective path is tried only before P. It also needs a relaunch method
                    // whenever needsRelaunch says one is required, and at least one of the two
                    // stop methods.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else if ((!ActivityRestarter.needsRelaunch() || ActivityRestarter.relaunchMethod != null) &&
                        (ActivityRestarter.stopMethod != null || ActivityRestarter.stopMethodLegacy != null)
                    ) {
                        try {
                            // Both fields must yield non-null values; if either is null the
                            // relaunch is skipped and the code falls back to recreate.
                            val mainThread = ActivityRestarter.mainThreadField.get(activity)
                            if (mainThread != null) {
                                val applicationThread = ActivityRestarter.applicationThreadField.get(activity)
                                if (applicationThread != null) {
                                    val context = activity.application
                                    val lifecycle = ActivityRestarter.LifecycleCheckCallbacks(activity)

                                    // Registered before the relaunch call and removed only through
                                    // a posted UnregisterCallbacksRunnable, so the callbacks stay
                                    // attached while the relaunch runs.
                                    context.registerActivityLifecycleCallbacks(lifecycle)

                                    val handler = ActivityRestarter.mainHandler
                                    // TokenAssignRunnable is queued before the relaunch call and
                                    // the unregister task after it, on the same handler, so the
                                    // token assignment runs first.
                                    handler.post(TokenAssignRunnable(lifecycle, mainThread))
                                    try {
                                        if (ActivityRestarter.needsRelaunch()) {
                                            ActivityRestarter.relaunchMethod.invoke(
                                                applicationThread,
                                                mainThread,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } catch (e: Throwable) {
                                        // On failure the callbacks are still removed and the error
                                        // is rethrown. The outer catch then clears the flag, so
                                        // the activity is recreated the plain way.
                                        ActivityRestarter.mainHandler.post(UnregisterCallbacksRunnable(context, lifecycle))
                                        throw e
                                    }
                                    handler.post(UnregisterCallbacksRunnable(context, lifecycle))
                                } else {
                                    callActivityOnConfigurationChanged = false
                                }
                            } else {
                                callActivityOnConfigurationChanged = false
                            }
                        } catch (e: Throwable) {
                            callActivityOnConfigurationChanged = false
                        }
                    } else {
                        callActivityOnConfigurationChanged = false
                    }

                    if (!callActivityOnConfigurationChanged) {
                        // If the attempt above failed, use fallback.
                        activity.recreate()
                    }
                }
            }
            3 -> {
                // Resume preview.
                val context = target as JianliPreviewActivity
                // outputFile!! throws if the view model has no output file, before saveToDownloads
                // is reached.
                MediaUtils.saveToDownloads(context.viewModel.outputFile, context.viewModel.outputFile!!.name)
            }
            else -> {
                // Template info.
                val info = target as TemplateInfo
                // The returned value is not kept.
                info.getTemplateRootFile()
            }
        }
    }
}
