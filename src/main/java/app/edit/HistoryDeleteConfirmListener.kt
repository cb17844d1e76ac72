/*
 * Confirms the delete asked for by HistoryItemActions.delete. It logs a tracking event that
 * depends on the list type, then drops the row. Cancelling leaves the list untouched.
 */
package app.edit

import app.dialog.ConfirmDialog
import com.lanbenia.jianli.ui.activity.HistoryListActivity

class HistoryDeleteConfirmListener(
    val activity: HistoryListActivity,
    val position: Int
) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        when (activity.viewModel.type) {
            2 -> activity.trackEvent("um_event_delete_edu_experience")
            4 -> activity.trackEvent("um_event_delete_work_experience")
            5 -> activity.trackEvent("um_event_delete_project_experience")
        }
        // Removes the row from the adapter's own data and then reports only that position as
        // removed, so just that one row changes.
        activity.adapter.dataSet.removeAt(position)
        activity.adapter.notifyItemRemoved(position)
    }
}
