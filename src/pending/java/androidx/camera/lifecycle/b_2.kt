package androidx.camera.lifecycle

import androidx.lifecycle.Observer
import com.lanbenia.jianli.data.model.HistoryInfoI
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.ui.activity.HistoryListActivity

/**
 * App callback shared by several screens (its package is the name the code gives it); [kind]
 * picks the branch: 0 the entry list of the history editor, 1 open the privacy settings, 2 open
 * the terms page (or, on a remove-ads action, its result), 3 the pay dialog's purchase result,
 * 4 the reward ad's result.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {
    /** Kind 0: the history editor's rows changed; the adapter shows the new list. */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as HistoryListActivity
                @Suppress("UNCHECKED_CAST")
                val list = value as MutableList<HistoryItem<HistoryInfoI>>?
                if (list != null) {
                    activity.adapter.dataSet = list
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
