/*
 * Handles clicks for two adapters, picking the action from the kind code set at construction. Kind
 * 0 treats the owner as a HistoryAdapter and the target as its row holder, then asks the adapter's
 * listener to delete the holder's current position. Any other kind opens EditBaseInfoActivity for
 * a JianliPreview through the preview adapter's result launcher.
 */
package app.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppServices
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.ui.activity.EditBaseInfoActivity

/**
 * 0 history delete
 * 1 preview edit
 */
class ActionClickListener(private val owner: RecyclerView.Adapter<*>, private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The casts assume the kind matches the owner and target; a mismatch throws
            // ClassCastException.
            0 -> (owner as HistoryAdapter<*>).let { adapter ->
                (target as RecyclerView.ViewHolder).let { holder ->
                    adapter.listener.delete((holder as HistoryAdapter.BriefViewHolder).bindingAdapterPosition)
                }
            }

            else -> (owner as PreviewAdapter).let { adapter ->
                (target as JianliPreview).let { p ->
                    val intent = Intent(adapter.activity, EditBaseInfoActivity::class.java)
                    // The base info is passed as a JSON string under "extra_data".
                    intent.putExtra("extra_data", AppServices.getGson().toJson(p.baseInfo))
                    adapter.launcher.launch(intent)
                    adapter.activity.applyEnterAnimation()
                }
            }
        }
    }
}
