/*
 * Applies a selection dialog's result to one user-info row, storing the chosen string or an empty
 * string on clear, then redrawing only that row.
 */
package app.adapter

import app.dialog.SelectDialog
import com.lanbenia.jianli.data.model.SingleUserInfo

class SingleInputCallback(val info: SingleUserInfo, val adapter: UserInfoAdapter, val position: Int) :
    SelectDialog.InputListener {
    override fun onConfirm(value: Any?) {
        // The result is cast to String, so any other type throws.
        info.value = value as String
        adapter.notifyItemChanged(position)
    }

    override fun onClear() {
        info.value = ""
        adapter.notifyItemChanged(position)
    }

    override fun cancel() {

    }
}
