/*
 * Logs the delete, removes the interest at the position bound in getView, then has the tag adapter
 * rebuild every tag.
 */
package app.edit

import android.view.View
import com.lanbenia.jianli.ui.activity.InterestsActivity

class TagDeleteClickListener(
    val activity: InterestsActivity,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.trackEvent("um_event_delete_hobby")
        activity.viewModel.interests.removeAt(position)
        activity.adapter.notifyDataChanged()
    }
}
