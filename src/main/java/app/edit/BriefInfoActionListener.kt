/*
 * Handles add, edit and delete actions from a history adapter list, with the view model's type
 * choosing the content: 8 for skills and 9 for certificates. Each action opens a dialog with a
 * nested listener. On confirm, that listener checks the input, records a tracking event, dismisses
 * the dialog and changes the adapter's dataSet in place, followed by the matching notify call.
 * Adds insert before the last dataSet entry, so that entry stays last. Edits change the info
 * object already shown in the list instead of replacing the list item.
 */
package app.edit

import app.adapter.HistoryAdapter
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.data.model.CertificateInfo
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.data.model.SkillInfo
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity
import app.dialog.ConfirmDialog
import app.dialog.InputDialogFragment
import app.dialog.SkillInputDialog

class BriefInfoActionListener(val activity: BriefInfoListActivity) :
    HistoryAdapter.HistoryActionListener {

    override fun onAdd() {
        // Any type other than 8 or 9 opens no dialog, so nothing can be added.
        when (activity.viewModel.type) {
            8 -> {
                val skillDialog = SkillInputDialog(AddSkillListener(activity))
                val bundle = Bundle()
                bundle.putString("ARG_PARAM_TITLE", "添加技能")
                skillDialog.arguments = bundle
                skillDialog.show(
                    activity.supportFragmentManager,
                    SkillInputDialog::class.simpleName
                )
            }
            9 -> {
                val certificateDialog = InputDialogFragment(AddCertificateListener(activity))
                val bundle = Bundle()
                bundle.putString("ARG_PARAM_TITLE", "添加获奖证书")
                certificateDialog.arguments = bundle
                certificateDialog.show(
                    activity.supportFragmentManager,
                    InputDialogFragment::class.simpleName
                )
            }
        }

    }

    override fun onItemClick(position: Int) {
        //编辑
        when (activity.viewModel.type) {
            8 -> {
                // position indexes dataSet directly, and the cast assumes the item there holds
                // SkillInfo whenever the type is 8.
                val info =
                    activity.adapter.dataSet[position].data as SkillInfo
                val name: String = info.name
                val value: String = info.value
                // The listener gets the same SkillInfo instance that the list shows, so confirming
                // changes the row's data directly.
                val skillDialog = SkillInputDialog(EditSkillListener(activity, info, position))
                val bundle = Bundle()
                bundle.putString("ARG_PARAM_CONTENT", name)
                bundle.putString("ARG_PARAM_TITLE", "编辑技能")
                bundle.putString("ARG_PARAM_LEVEL", value)
                skillDialog.arguments = bundle
                skillDialog.show(
                    activity.supportFragmentManager,
                    SkillInputDialog::class.simpleName
                )
            }
            9 -> {
                // For type 9 the item at position must hold CertificateInfo, and its name and date
                // prefill the dialog.
                val info =
                    activity.adapter.dataSet[position].data as CertificateInfo
                val name: String = info.name
                val date: String = info.date
                val certificateDialog = InputDialogFragment(
                    EditCertificateListener(
                        activity,
                        info,
                        position
                    )
                )
                val bundle = Bundle()
                bundle.putString("ARG_PARAM_CONTENT", name)
                bundle.putString("ARG_PARAM_TITLE", "编辑获奖证书")
                bundle.putString("ARG_PARAM_DATE", date)
                certificateDialog.arguments = bundle
                certificateDialog.show(
                    activity.supportFragmentManager,
                    InputDialogFragment::class.simpleName
                )
            }
        }
    }

    override fun delete(position: Int) {
        // Title and message are built from the view model's type name. The listener keeps the
        // position given here, and the item is removed only when the user confirms.
        ConfirmDialog.newInstance(
            "删除" + activity.viewModel.getTypeName(),
            "确认删除这条" + activity.viewModel.getTypeName() + "吗？",
            "取消",
            "删除",
            DeleteItemListener(activity, position)
        ).show(
            activity.supportFragmentManager,
            ConfirmDialog::class.java.simpleName
        )
    }

    class AddSkillListener(private val activity: BriefInfoListActivity) :
        SkillInputDialog.OnConfirmListener {
        /**
         * Both name and level must be non-empty. Otherwise it only shows a toast and the dialog
         * stays open for correction.
         */
        override fun onConfirm(dialog: SkillInputDialog, input: String, level: String) {
            //添加
            if (input.isNotEmpty() && level.isNotEmpty()) {
                activity.trackEvent("um_event_add_skills")
                dialog.dismissAllowingStateLoss()
                //添加
                val skillInfo = SkillInfo()
                skillInfo.name = input
                skillInfo.value = level
                // Inserts before the last entry. With a dataSet of size 4, the new item goes to
                // index 3 and the old last entry moves to 4. The size becomes 5, so size - 2 = 3
                // is the inserted index passed to notifyItemInserted.
                activity.adapter.dataSet.add(
                    activity.adapter.dataSet.size - 1,
                    HistoryItem(
                        HistoryItem.Type.ITEM,
                        skillInfo
                    )
                )
                activity.adapter.notifyItemInserted(activity.adapter.dataSet.size - 2)
            } else {
                ToastUtils.showShort("请填写技能信息")
            }
        }

        override fun cancel() {

        }
    }

    class AddCertificateListener(private val activity: BriefInfoListActivity) :
        InputDialogFragment.InputListener {
        /**
         * Only the certificate name is required. An empty date is stored as given.
         */
        override fun onSubmit(dialog: InputDialogFragment, input: String, date: String) {
            if (input.isEmpty()) {
                ToastUtils.showShort("请填写证书信息")
                return
            }
            activity.trackEvent("um_event_add_certificates")
            dialog.dismissAllowingStateLoss()
            val info = CertificateInfo()
            info.name = input
            info.date = date
            // Uses the same insert-before-last rule as skills: with size 4 the item lands at index
            // 3, and after the add size - 2 = 3.
            activity.adapter.dataSet.add(
                activity.adapter.dataSet.size - 1, HistoryItem(
                    HistoryItem.Type.ITEM, info
                )
            )
            activity.adapter.notifyItemInserted(activity.adapter.dataSet.size - 2)

        }

        override fun cancel() {

        }
    }

    class DeleteItemListener(
        private val activity: BriefInfoListActivity,
        private val position: Int
    ) :
        ConfirmDialog.ConfirmListener {


        override fun onCancel() {
            //do nothing
        }

        /**
         * Tracking is sent only for types 8 and 9, but the removal runs for any type.
         */
        override fun onConfirm() {
            when (activity.viewModel.type) {
                8 -> activity.trackEvent("um_event_delete_skills")
                9 -> activity.trackEvent("um_event_delete_certificates")
            }
            // Removing and notifying at the same index keeps the adapter's rows in line with
            // dataSet.
            activity.adapter.dataSet.removeAt(position)
            activity.adapter.notifyItemRemoved(position)
        }

    }

    class EditSkillListener(
        private val activity: BriefInfoListActivity,
        private val info: SkillInfo,
        private val position: Int
    ) : SkillInputDialog.OnConfirmListener {
        override fun onConfirm(dialog: SkillInputDialog, input: String, level: String) {
            // Uses the same check as adding. On success it updates the shared SkillInfo and
            // refreshes only its row, because the item object itself is unchanged.
            if (input.isNotEmpty() && level.isNotEmpty()) {
                activity.trackEvent("um_event_add_skills")
                dialog.dismissAllowingStateLoss()
                info.name = input
                info.value = level
                activity.adapter.notifyItemChanged(position)
            } else {
                ToastUtils.showShort("请填写技能信息")
            }
        }

        override fun cancel() {

        }
    }

    class EditCertificateListener(
        private val activity: BriefInfoListActivity,
        private val info: CertificateInfo,
        private val position: Int
    ) : InputDialogFragment.InputListener {
        /**
         * Requires only a name, like adding. The shared CertificateInfo is changed in place, and
         * then just that row is refreshed.
         */
        override fun onSubmit(dialog: InputDialogFragment, input: String, date: String) {
            if (input.isEmpty()) {
                ToastUtils.showShort("请填写证书信息")
                return
            }
            activity.trackEvent("um_event_add_certificates")
            dialog.dismissAllowingStateLoss()
            info.name = input
            info.date = date
            activity.adapter.notifyItemChanged(position)
        }

        override fun cancel() {

        }
    }
}
