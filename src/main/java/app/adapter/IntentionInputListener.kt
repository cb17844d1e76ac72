/*
 * Validates the job intention typed into the input dialog, stores it on the previewed item and
 * redraws that row. Empty text or more than 20 characters shows a toast and returns early, so the
 * dialog stays open for correction; cancelling does nothing.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.dialog.SimpleInputDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.data.model.JianliPreview

class IntentionInputListener(
    private val item: JianliPreview,
    private val adapter: PreviewAdapter,
    private val holder: RecyclerView.ViewHolder
) : SimpleInputDialogFragment.InputListener {
    override fun onConfirm(
        dialog: SimpleInputDialogFragment,
        s: String,
    ) {
        if (s.isEmpty()) {
            ToastUtils.showShort("请输入应聘职位")
            return
        }
        if (s.length > 20) {
            ToastUtils.showShort("应聘职位长度不能大于20")
            return
        }
        item.intention = s
        // The holder must be a TextHolder, and its current position picks the row to redraw.
        adapter.notifyItemChanged((holder as PreviewAdapter.TextHolder).bindingAdapterPosition)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
    }
}
