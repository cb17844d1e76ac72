/*
 * Each click builds a fresh SelectDialog from the info's choice list, together with a
 * SingleInputCallback that holds the same info and adapter, and shows it in the activity's
 * fragment manager.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SelectDialog
import com.lanbenia.jianli.data.model.SingleUserInfo

/**
 * Opens the choices of a base-info choice row; the one picked is written back to the row.
 */
class InfoClickListener(
    private val adapter: UserInfoAdapter,
    private val info: SingleUserInfo,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION, -1, if the row is no longer bound to the
     * adapter, and that value goes to the callback as is.
     */
    override fun onClick(view: View) {
        // The position is read at click time, so the row refreshed after the choice is the
        // holder's current one.
        SelectDialog(
            info.selectItemList,
            SingleInputCallback(info, adapter, holder.bindingAdapterPosition)
        ).show(adapter.activity.supportFragmentManager, SelectDialog::class.simpleName)
    }
}
