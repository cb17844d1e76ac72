package app.callbacks

import androidx.preference.Preference
import app.cameras.CameraHandle
import app.cameras.RegistryTask
import app.completer.FutureAdapter
import app.dialogs.PromptDialog
import app.dialogs.ResultListener
import app.executors.ExecutorsCompat
import app.futureutils.FutureUtils
import app.settings.FeedbackFailedClickListener
import app.promo.FeedbackFragment
import app.settings.FeedbackSentClickListener
import app.settings.PermissionDialog
import app.settings.RemoveAdsDialogFragment
import app.utils.UserCenterHelper
import com.lanbenia.jianli.R
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity
import com.lanbenia.jianli.ui.activity.MainActivity
import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment
import com.lanbenia.jianli.data.model.BriefInfoI
import com.lanbenia.jianli.data.model.HistoryItem

/**
 * Multi-purpose callback; [taskType] picks the branch that [onDialogResult] runs.
 */
class LifecycleCallbackHub(val target: Any?, val taskType: Int) :
    FutureAdapter.Resolver<Any?>,
    androidx.lifecycle.Observer<Any?>,
    PermissionDialog.Listener,
    ResultListener,
    Preference.OnPreferenceClickListener,
    androidx.activity.result.ActivityResultCallback<Any?> {

    /**
     * Values 2, 3 and 4 have their own branches. Any other taskType treats target as a
     * StartListener and forwards the result unchanged.
     */
    override fun onDialogResult(isSuccess: Boolean) {
        when (taskType) {
            2 -> {
                val fragment = target as MainActivity
                // isReady is set before the task is posted. The follow-up then runs after a 200 ms
                // delay.
                fragment.isReady = true
                fragment.handler.postDelayed(DeferredTaskRunnable(fragment, 3), 200L)
            }
            3 -> {
                val listener = target as PromptDialog.Listener?
                if (isSuccess && listener != null) {
                    listener.onConfirm()
                }
            }
            4 -> {
                // Tell the user whether the feedback was sent
                val fragment = target as FeedbackFragment
                // Both outcomes show an alert with an OK button. Only the sent case passes the
                // fragment to its click listener.
                if (isSuccess) {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                    val string = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_complete)
                    builder.setMessage(string)
                    builder.setPositiveButton(android.R.string.ok, FeedbackSentClickListener(fragment))
                    builder.create().show()
                } else {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                    val string = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_failed)
                    builder.setMessage(string)
                    builder.setPositiveButton(android.R.string.ok, FeedbackFailedClickListener.INSTANCE)
                    builder.create().show()
                }
            }
            else -> {
                (target as StartLoadingFragment.StartListener).onStartResult(isSuccess)
            }
        }
    }

    /** Permission dialog result: closes the dialog once granted */
    override fun onActivityResult(element: Any?) {
        val fragment = target as PermissionDialog
        // element must be a Boolean. false leaves the dialog open and does not call the listener.
        if (element as Boolean) {
            fragment.dismiss()
            val listener = fragment.listener
            listener?.onDialogResult(true)
        }
    }

    /** Releases every registered camera and completes once the release is done */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        val runtime = target as CameraRuntime
        val registry = runtime.cameraRegistry
        // The registry fields are read and changed only under registry.lock.
        val future = synchronized(registry.lock) {
            if (registry.cameras.isEmpty()) {
                // With no cameras, a release already in progress is reused. Otherwise an
                // already-completed future is returned.
                registry.releaseFuture ?: FutureUtils.immediate(null)
            } else {
                var pending = registry.releaseFuture
                // An existing releaseFuture is reused, so overlapping shutdowns share a single
                // future.
                if (pending == null) {
                    pending = FutureAdapter.create(RegistryTask(registry, 0))
                    registry.releaseFuture = pending
                }
                // Cameras are copied into releasingCameras before the map is cleared. Each
                // release's completion runs CompletionRunnable on the direct executor.
                registry.releasingCameras.addAll(registry.cameras.values)
                for (camera in registry.cameras.values as Collection<CameraHandle>) {
                    camera.release().addListener(CompletionRunnable(registry, camera, 2), ExecutorsCompat.direct())
                }
                registry.cameras.clear()
                pending
            }
        }
        // The completer is completed from this listener once the future finishes. The returned
        // string is only the future's tag.
        future.addListener(CompletionRunnable(runtime, completer, 0), null)
        return "CameraX shutdownInternal"
    }

    /** BriefInfoListActivity: list data observer */
    override fun onChanged(element: Any?) {
        val activity = target as BriefInfoListActivity
        val list = element as List<Any?>?
        if (list != null) {
            activity.adapter.dataSet = list as MutableList<HistoryItem<BriefInfoI>>
            activity.adapter.notifyDataSetChanged()
        }
    }

    /** Preference click */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as RemoveAdsDialogFragment
        UserCenterHelper.initView(fragment.requireActivity())
        return true
    }
}
