/*
 * Applies a SelectDialog result to one SingleHistoryInfo: confirm stores the chosen string and
 * throws on null data, clear stores an empty value, and both refresh that adapter row.
 */
package app.adapter

import app.dialog.SelectDialog
import com.lanbenia.jianli.data.model.SingleHistoryInfo

class HistorySelectCallback(
    private val info: SingleHistoryInfo,
    private val adapter: HistoryAdapter2,
    private val position: Int
) : SelectDialog.InputListener {
    override fun onConfirm(data: Any?) {
        info.value = (data as String?)!!
        adapter.notifyItemChanged(position)
    }

    override fun onClear() {
        info.value = ""
        adapter.notifyItemChanged(position)
    }

    override fun cancel() {}
}
