/*
 * Writes "start-end" from a date-range holder's two fields into info.value, but only once the
 * start field has text; start "2019/05" with an empty end gives "2019/05-".
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanbenia.jianli.data.model.SingleHistoryInfo

class StartDateRangeLambda(
    private val holder: RecyclerView.ViewHolder,
    private val info: SingleHistoryInfo
) : () -> Unit {
    override fun invoke() {
        val start = (holder as HistoryAdapter2.DateRangeHolder).binding.startDate.text
        val end = holder.binding.endDate.text
        if (start.isNotEmpty()) {
            info.value = "$start-$end"
        }
    }
}
