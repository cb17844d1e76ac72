/*
 * Decides what leaving the resume editor does. It compares the JSON stored under this resume's
 * uuid key with the Gson JSON of the current previews. An empty stored entry or any difference
 * opens the save-confirmation dialog. An exact match skips the dialog and either posts onSuccess
 * to the main handler or closes the activity.
 */
package app.edit

import app.callbacks.PreviewTaskRunnable
import app.core.AppServices
import app.task.ActionTask
import com.lanbenia.jianli.InitApp
import com.lanbenia.jianli.ui.activity.EditJianliActivity

class SaveJianliTask(
    private val activity: EditJianliActivity, private val onSuccess: (() -> Unit)?
) : ActionTask() {
    override fun execute() {
        val jsonPlanned = AppServices.keyValueStore().getString(AppServices.jianliDataKey(activity.viewModel.jianliUuid))

        when {
            jsonPlanned.isEmpty() -> {
                EditJianliActivity.showSaveConfirmDialog(activity, onSuccess)
            }

            // The comparison is on serialized strings, so any difference in the JSON text counts
            // as unsaved changes.
            jsonPlanned == AppServices.getGson().toJson(activity.viewModel.previews.value) -> {
                val callback = onSuccess
                if (callback != null) {
                    InitApp.mainHandler!!.post(PreviewTaskRunnable(callback, 3))
                } else {
                    activity.finish()
                }
            }

            else -> {
                EditJianliActivity.showSaveConfirmDialog(activity, onSuccess)
            }
        }
    }
}
