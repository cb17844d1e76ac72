/*
 * Writes "start-end" from a date-range holder's two text fields into info.value, but only once the
 * end field has text; an empty start gives, e.g., "-至今".
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanbenia.jianli.data.model.SingleHistoryInfo

class EndDateRangeLambda(
    private val holder: RecyclerView.ViewHolder,
    private val info: SingleHistoryInfo
) : () -> Unit {
    override fun invoke() {
        val start = (holder as HistoryAdapter2.DateRangeHolder).binding.startDate.text
        val end = holder.binding.endDate.text
        if (end.isNotEmpty()) {
            info.value = "$start-$end"
        }
    }
}
