/*
 * Connects the history list's row clicks, add button and delete button to the edit screen and the
 * confirm dialog. Edit and add both send an entry as JSON to EditHistoryActivity through
 * resultLauncher. They also send an extra_type and an extra_index, which DispatchingCallback's
 * kind 0 branch reads back to put the result into the right list.
 */
package app.edit

import android.content.Intent
import app.adapter.HistoryListAdapter
import app.core.AppServices
import app.dialog.ConfirmDialog
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.WorkInfo
import com.lanbenia.jianli.ui.activity.EditHistoryActivity
import com.lanbenia.jianli.ui.activity.HistoryListActivity

class HistoryItemActions(
    val activity: HistoryListActivity
) : HistoryListAdapter.HistoryAdapterListener {

    override fun onItemClick(i: Int) {
        val intent = Intent(activity.self, EditHistoryActivity::class.java)
        intent.putExtra("extra_index", i)
        // List type 2 maps to extra_type 3, 4 to 6, and 5 to 7. For example, clicking row 2 of a
        // work list (type 4) sends workList[2] with index 2 and type 6. Any other type sends only
        // the index.
        when (activity.viewModel.type) {
            2 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.eduList[i]))
                intent.putExtra("extra_type", 3)
            }
            4 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.workList[i]))
                intent.putExtra("extra_type", 6)
            }
            5 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.projectList[i]))
                intent.putExtra("extra_type", 7)
            }
        }
        activity.resultLauncher.launch(intent)
        activity.self.applyEnterAnimation()
    }

    override fun onAddClick() {
        val intent = Intent(activity.self, EditHistoryActivity::class.java)
        // Index -1 marks a new entry, so the result is appended. The payload is a blank model of
        // the matching kind.
        intent.putExtra("extra_index", -1)
        when (activity.viewModel.type) {
            2 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(EduInfo()))
                intent.putExtra("extra_type", 3)
            }
            4 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(WorkInfo()))
                intent.putExtra("extra_type", 6)
            }
            5 -> {
                intent.putExtra("extra_data", AppServices.getGson().toJson(ProjectInfo()))
                intent.putExtra("extra_type", 7)
            }
        }
        activity.resultLauncher.launch(intent)
        activity.self.applyEnterAnimation()
    }

    override fun delete(i: Int) {
        // Both the dialog heading and the question include the view model's title. The confirm
        // listener keeps the clicked position i.
        ConfirmDialog
            .newInstance(
                "删除" + activity.viewModel.title,
                "确认删除这条" + activity.viewModel.title + "吗？",
                "取消",
                "删除",
                HistoryDeleteConfirmListener(activity, i)
            )
            .show(activity.supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }
}
