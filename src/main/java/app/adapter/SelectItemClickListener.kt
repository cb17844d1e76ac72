/*
 * Opens a SelectDialog over the info's selectItemList when a picker row is clicked; the position
 * passed to HistorySelectCallback is read from the holder at click time, not at bind time.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SelectDialog
import com.lanbenia.jianli.data.model.SingleHistoryInfo

class SelectItemClickListener(
    private val adapter: HistoryAdapter2,
    private val info: SingleHistoryInfo,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        SelectDialog(
            info.selectItemList,
            HistorySelectCallback(info, adapter, holder.bindingAdapterPosition)
        ).show(adapter.activity.supportFragmentManager, SelectDialog::class.simpleName)
    }
}
