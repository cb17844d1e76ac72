/*
 * Reports a history row click to the listener's onItemClick, using the holder's position as read
 * when the click happens.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PositionClickListener(private val adapter: HistoryAdapter<*>, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.onItemClick((holder as HistoryAdapter.BriefViewHolder).bindingAdapterPosition)
    }
}
