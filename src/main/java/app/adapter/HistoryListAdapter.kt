/*
 * RecyclerView asks getItemViewType for the ordinal of each row's type and hands it to
 * onCreateViewHolder, which maps it back to a type and inflates one of two layouts.
 * onBindViewHolder then fills the holder from dataSet. Clicks go through small listener objects
 * that hold the adapter and, for entry rows, the holder. dataSet is a public var, so a caller may
 * swap the whole list but must notify the adapter itself, as the history observer does.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.luck.picture.lib.adapter.e_2
import com.luck.picture.lib.n_2
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.HistoryInfoI
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.databinding.ItemListHistoryAddBinding
import com.lanbenia.jianli.databinding.ItemListHistoryInfoBinding

/**
 * Rows are history entries or "add" rows. Each row's view type is the ordinal of its
 * HistoryItem.type.
 */
class HistoryListAdapter<T>(
    val activity: BaseActivity,
    var dataSet: MutableList<HistoryItem<T>>,
    val listener: HistoryAdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The hosting screen implements these. onItemClick and delete take a row index, while an add
     * row reports without one.
     */
    interface HistoryAdapterListener {
        fun onItemClick(position: Int)
        fun delete(position: Int)
        fun onAddClick()
    }

    /**
     * Both holders keep their binding public so onBindViewHolder can set views directly.
     */
    class ItemViewHolder(val binding: ItemListHistoryInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(val binding: ItemListHistoryAddBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        /**
         * Item rows are bound, and get listeners, only when their data implements HistoryInfoI.
         */
        if (holder is ItemViewHolder) {
            // T is unbounded, so this check is what allows the display methods to be called. A row
            // whose data is not HistoryInfoI gets no text or listeners set and keeps whatever its
            // holder last showed.
            if (item.data is HistoryInfoI) {
                holder.binding.title.text = (item.data as HistoryInfoI).displayTitle()
                holder.binding.content.text = (item.data as HistoryInfoI).displayIntroduction()
                holder.binding.desc.text = (item.data as HistoryInfoI).displayDesc()
                holder.binding.root.setOnClickListener(
                    n_2(this, holder, 1)
                )
                // The holder is passed instead of the position, so the delete target is worked out
                // at click time.
                holder.binding.delete.setOnClickListener(
                    DispatchClickListener(this, holder, 0)
                )
            }
        } else if (holder is AddViewHolder) {
            // Add rows bind only their label and a root click listener, with no index and no
            // delete control.
            holder.binding.createTv.text = item.type.desc
            holder.binding.root.setOnClickListener(
                e_2(this, 2)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an ordinal from getItemViewType, so Type.values must list the types in
        // ordinal order.
        return when (HistoryItem.Type.values[viewType]) {
            // Inflated with parent so layout params are resolved, but not attached, since
            // RecyclerView attaches the view itself.
            HistoryItem.Type.ITEM -> {
                ItemViewHolder(
                    ItemListHistoryInfoBinding.bind(
                        LayoutInflater.from(activity).inflate(
                            R.layout.item_list_history_info,
                            parent,
                            false
                        )
                    )
                )
            }

            // All three add types share one layout. Only the label, item.type.desc, differs.
            HistoryItem.Type.ADD_EDU, HistoryItem.Type.ADD_WORK, HistoryItem.Type.ADD_PROJECT -> {
                AddViewHolder(
                    ItemListHistoryAddBinding.bind(
                        LayoutInflater.from(activity).inflate(
                            R.layout.item_list_history_add,
                            parent,
                            false
                        )
                    )
                )
            }

            else -> null!!
        }
    }

    /**
     * Add rows are counted too, so every position indexes dataSet directly.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * For example, rows ITEM, ITEM, ADD_WORK yield ITEM's ordinal twice and then ADD_WORK's, and
     * onCreateViewHolder maps those back through Type.values.
     */
    override fun getItemViewType(position: Int): Int {
        return dataSet[position].type.ordinal
    }
}
