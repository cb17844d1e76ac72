/*
 * Opens the adapter's time picker on a clicked date field and gives it a StartDateRangeLambda for
 * this row's holder and data; the clicked view must be a TextView.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbenia.jianli.data.model.SingleHistoryInfo

class HistoryInfoTapListener(
    private val adapter: HistoryAdapter2,
    private val holder: RecyclerView.ViewHolder,
    private val data: SingleHistoryInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        HistoryAdapter2.DateRangeHelper.showTimePicker(
            adapter.activity,
            v as TextView,
            StartDateRangeLambda(holder, data)
        )
    }
}
