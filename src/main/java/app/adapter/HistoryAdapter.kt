/*
 * Shows brief history entries and add rows in one RecyclerView. The layout of each row follows its
 * HistoryItem.Type: getItemViewType encodes the type as its ordinal, and onCreateViewHolder turns
 * it back into a type and inflates a brief-info row or an add row, binding the child views by
 * hand. onBindViewHolder sends clicks to a HistoryActionListener, passing the holder's position at
 * click time.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.databinding.BriefAddBinding
import app.databinding.BriefItemBinding
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.BriefInfoI
import com.lanbenia.jianli.data.model.HistoryItem

/**
 * dataSet is read on every bind and count, so after changing it the caller must notify the adapter
 * to keep rows and positions in step.
 */
class HistoryAdapter<T : BriefInfoI>(val activity: BaseActivity, var dataSet: MutableList<HistoryItem<T>>, val listener: HistoryActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row actions; the positions it gets are adapter positions read when the click
     * happens.
     */
    interface HistoryActionListener {
        fun onItemClick(position: Int)
        fun onAdd()
        fun delete(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is BriefViewHolder -> {
                val data = item.data
                // Text and both click listeners are set only when the item carries data.
                if (data != null) {
                    holder.binding.desc.text = data.displayBriefInfo()
                    holder.binding.root.setOnClickListener {
                        // bindingAdapterPosition is read at click time rather than captured at
                        // bind, so the index stays right after earlier rows are inserted or
                        // removed; it is RecyclerView.NO_POSITION (-1) while the row is being
                        // removed.
                        listener.onItemClick(holder.bindingAdapterPosition)
                    }

                    holder.binding.delete.setOnClickListener {
                        listener.delete(holder.bindingAdapterPosition)
                    }
                }
            }
            is AddViewHolder -> {
                // Add rows take their label from the item's type description, which lets the two
                // add types share one layout.
                holder.binding.createTv.text = item.type.desc

                holder.binding.root.setOnClickListener {
                    listener.onAdd()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a Type ordinal from getItemViewType and indexes HistoryItem.Type.values to
        // get the type back.
        return when (HistoryItem.Type.values[viewType]) {
            HistoryItem.Type.ITEM -> {
                val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_brief_info, parent, false)
                // missingId is moved forward before each lookup, so the exception names the first
                // view that is absent. Example: _delete is found but delete is not, so missingId
                // is R.id.delete when the throw runs.
                var missingId = R.id._delete
                // _delete is only checked for presence; it is not handed to BriefItemBinding.
                if (ViewBindings.findChildViewById<ImageView>(listItemView, R.id._delete) != null) {
                    missingId = R.id.delete
                    val delete = ViewBindings.findChildViewById<View>(listItemView, R.id.delete)
                    if (delete != null) {
                        missingId = R.id.desc
                        val desc = ViewBindings.findChildViewById<TextView>(listItemView, R.id.desc)
                        if (desc != null) {
                            // The inflated root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            return BriefViewHolder(BriefItemBinding(listItemView as ConstraintLayout, delete, desc))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(missingId))
            }
            // Both add types inflate the same layout and differ only in the label set during
            // binding.
            HistoryItem.Type.ADD_CERTIFICATE, HistoryItem.Type.ADD_SKILL -> {
                val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_brief_add, parent, false)
                var missingId = R.id._create_icon
                // Same chain as the item row: _create_icon is only checked for presence, then
                // create_jianli and create_tv are looked up in turn.
                if (ViewBindings.findChildViewById<ImageView>(listItemView, R.id._create_icon) != null) {
                    missingId = R.id.create_jianli
                    val createJianli = ViewBindings.findChildViewById<View>(listItemView, R.id.create_jianli)
                    if (createJianli != null) {
                        missingId = R.id.create_tv
                        val createTv = ViewBindings.findChildViewById<TextView>(listItemView, R.id.create_tv)
                        if (createTv != null) {
                            return AddViewHolder(BriefAddBinding(listItemView as ConstraintLayout, createJianli, createTv))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(missingId))
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = dataSet[position].type.ordinal

    class BriefViewHolder(val binding: BriefItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(val binding: BriefAddBinding) : RecyclerView.ViewHolder(binding.root)
}
