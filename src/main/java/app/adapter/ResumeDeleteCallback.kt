/*
 * Confirm-dialog callback for deleting one resume; cancel does nothing. Confirm records an
 * analytics event, runs resume.delete() through DialogTask.launchWithDismiss, and then updates the
 * list.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.misc.DialogTask
import app.callbacks.DispatchRunnable2
import com.lanbenia.jianli.data.model.JianliSimple

class ResumeDeleteCallback(val adapter: ResumeAdapter, val resume: JianliSimple, val holder: RecyclerView.ViewHolder) :
    ConfirmDialog.ConfirmListener {
    override fun onCancel() {

    }

    override fun onConfirm() {
        adapter.fragment.trackEvent("um_event_delete_resume")
        val runnable = Runnable { resume.delete() }
        DialogTask.launchWithDismiss(adapter.activity, runnable) {
            // The position is read only after the delete has run; if the holder is unbound by then
            // it is NO_POSITION and the list is left as it is.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Removes the row, or after the last resume shows the empty state.
                DispatchRunnable2(adapter, holder, 3).run()
            }
        }
    }
}
