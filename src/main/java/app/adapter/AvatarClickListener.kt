/*
 * Shows a three-entry choice sheet when the avatar in the preview list is clicked. It hands the
 * choice to AvatarPickCallback along with the adapter, the previewed item and the clicked image
 * view.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.data.model.SelectItem
import app.dialog.SelectDialog

class AvatarClickListener(
    private val adapter: PreviewAdapter,
    private val item: JianliPreview
) : View.OnClickListener {
    override fun onClick(v: View) {
        val list = ArrayList<SelectItem<String>>().apply {
            add(
                SelectItem(
                    SelectItem.TYPE.ITEM,
                    "选择头像"
                )
            )
            add(
                SelectItem(
                    SelectItem.TYPE.RESET,
                    "删除头像"
                )
            )
            add(
                SelectItem(
                    SelectItem.TYPE.CANCEL,
                    "取消",
                )
            )
        }
        // The listener must be set on an ImageView, because any other view makes this cast throw a
        // ClassCastException.
        val imageView = v as ImageView
        val selectDialog = SelectDialog(
            list,
            AvatarPickCallback(
                adapter,
                item,
                imageView
            )
        )
        // The sheet is hosted by the adapter activity's fragment manager and tagged with the
        // dialog's simple class name.
        selectDialog.show(
            adapter.activity.supportFragmentManager,
            SelectDialog::class.simpleName
        )
    }
}
