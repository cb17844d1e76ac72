/*
 * Every kind runs one action. The click opens a SimpleInputDialogFragment prefilled with a preview
 * text row's title and content. A ResumeNameInputListener bound to the JianliPreview, the
 * PreviewAdapter and the row handles the entered value.
 */
package com.luck.picture.lib.adapter

import app.adapter.PreviewAdapter
import app.adapter.ResumeNameInputListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.lanbenia.jianli.data.model.JianliPreview
import app.dialog.SimpleInputDialogFragment

// Shared click listener; [kind] selects which handler runs for the objects in [first], [second]
// and [third].
class f_2(
    first: Any?,
    second: Any?,
    third: Any?,
    kind: Int,
) : View.OnClickListener {
    @JvmField
    val kind: Int = kind

    @JvmField
    val first: Any? = first

    @JvmField
    val second: Any? = second

    @JvmField
    val third: Any? = third

    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val holder = first as RecyclerView.ViewHolder
                val adapter = second as PreviewAdapter
                val preview = third as JianliPreview
                // The holder must be a PreviewAdapter.TextHolder, otherwise the cast throws.
                val textHolder = holder as PreviewAdapter.TextHolder
                // Shown through the adapter activity's fragment manager and tagged with the dialog
                // class's simple name; the content is read through a TextView cast.
                SimpleInputDialogFragment.newInstance(
                    textHolder.binding.title.text.toString(),
                    (textHolder.binding.content as TextView).text.toString(),
                    ResumeNameInputListener(preview, adapter, holder),
                ).show(adapter.activity.supportFragmentManager, SimpleInputDialogFragment::class.java.simpleName)
            }
        }
    }
}
