/*
 * A click reads the row's current title and text straight from its views and opens an input dialog
 * filled with them. The dialog's listener gets the item, the adapter and the holder, so it can
 * write back to and refresh the same row.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SimpleInputDialogFragment
import com.lanbenia.jianli.data.model.JianliPreview

/**
 * Opens the job-intention row for editing, filled with the row's title and current text;
 * IntentionInputListener checks and stores the new text.
 */
class ContentClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: PreviewAdapter,
    private val item: JianliPreview
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder must be a TextHolder.
        val textHolder = holder as PreviewAdapter.TextHolder
        // The prefill comes from what the views show, not from item. The dialog is added to the
        // activity's fragment manager under its class's simple name.
        SimpleInputDialogFragment.newInstance(
            textHolder.binding.title.text.toString(),
            textHolder.binding.content.text.toString(),
            IntentionInputListener(item, adapter, holder),
        ).show(adapter.activity.supportFragmentManager, SimpleInputDialogFragment::class.java.simpleName)
    }
}
