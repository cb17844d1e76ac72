/*
 * Turns a list of SelectItem entries into rows whose layout follows each entry's TYPE.
 * getItemViewType encodes the TYPE as its ordinal, and onCreateViewHolder decodes it to inflate
 * one of three layouts. onBindViewHolder maps the three holder kinds to the listener's three
 * calls: onConfirm for plain items, and cancel or onClear for the other two. The listener may be
 * null, and then a click only dismisses the dialog.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.databinding.ItemSelectBinding
import app.databinding.ResetItemBinding
import app.dialog.SelectDialog
import app.databinding.CancelItemBinding
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.SelectItem

/**
 * Backs a SelectDialog list with three kinds of row. A click on any row goes to the listener, then
 * closes the dialog.
 */
class SelectItemAdapter<T>(val activity: BaseActivity, private val dialog: SelectDialog<T>, private val dataSet: List<SelectItem<T>>, private val listener: SelectDialog.InputListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is ItemViewHolder -> {
                // desc serves both as the row's label and as the fallback value passed to
                // onConfirm.
                holder.binding.desc.text = item.desc
                // The listener gets the item's value, or its text when it has none; the sheet then
                // closes.
                holder.binding.root.setOnClickListener {
                    listener?.onConfirm(item.value ?: item.desc)
                    dialog.dismiss()
                }
            }
            is CancelViewHolder -> {
                // Cancel and reset rows show whatever text their layout already holds; only the
                // click is bound here.
                holder.binding.root.setOnClickListener {
                    listener?.cancel()
                    dialog.dismiss()
                }
            }
            is ResetViewHolder -> {
                holder.binding.root.setOnClickListener {
                    listener?.onClear()
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This when has no else branch, so it compiles only while it names every TYPE; adding a
        // TYPE means adding a case here.
        return when (SelectItem.TYPE.values[viewType]) {
            SelectItem.TYPE.CANCEL -> {
                val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_select_cancel, parent, false)
                // Each of the three layouts needs a view with id desc; without one, creation
                // throws with that id's resource name.
                val desc = ViewBindings.findChildViewById<TextView>(listItemView, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(R.id.desc))
                // The inflated root must be a ConstraintLayout or the cast throws
                // ClassCastException; the same holds for the other two layouts.
                return CancelViewHolder(CancelItemBinding(listItemView as ConstraintLayout, desc))
            }
            SelectItem.TYPE.RESET -> {
                val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_select_reset, parent, false)
                val desc = ViewBindings.findChildViewById<TextView>(listItemView, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(R.id.desc))
                return ResetViewHolder(ResetItemBinding(listItemView as ConstraintLayout, desc, 1))
            }
            SelectItem.TYPE.ITEM -> {
                val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_select_item, parent, false)
                val desc = ViewBindings.findChildViewById<TextView>(listItemView, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(R.id.desc))
                return ItemViewHolder(ItemSelectBinding(listItemView as ConstraintLayout, desc))
            }
        }
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * The row kind is sent as the TYPE ordinal and read back through SelectItem.TYPE.values in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = dataSet[position].type.ordinal

    class ItemViewHolder(val binding: ItemSelectBinding) : RecyclerView.ViewHolder(binding.root)

    class CancelViewHolder(val binding: CancelItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ResetViewHolder(val binding: ResetItemBinding) : RecyclerView.ViewHolder(binding.root)
}
