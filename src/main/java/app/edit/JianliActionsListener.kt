/*
 * Handles the two buttons of the edit screen's save-confirmation dialog. Confirm launches a
 * DispatchRunnable of kind 5 that carries the optional onDone. Cancel closes the activity.
 */
package app.edit

import app.callbacks.DispatchRunnable
import app.dialog.ConfirmDialog
import app.misc.DialogTask
import com.lanbenia.jianli.ui.activity.EditJianliActivity

class JianliActionsListener(
    private val activity: EditJianliActivity, private val onDone: (() -> Unit)?
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        val b = onDone
        DialogTask.launch(activity.self, DispatchRunnable(activity, b, 5))
    }

    override fun onCancel() {
        activity.finish()
    }
}
