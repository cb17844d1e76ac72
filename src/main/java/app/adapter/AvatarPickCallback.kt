/*
 * SelectDialog calls one of three methods. onConfirm starts a storage permission request whose
 * outcome goes to PickerRequest, onClear edits the item in place and resets the image, and cancel
 * changes nothing.
 */
package app.adapter

import android.widget.ImageView
import app.dialog.SelectDialog
import app.misc.PickerRequest
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.JianliPreview

/**
 * The avatar choices: 选择头像 asks for storage access, then opens the gallery with a square crop
 * (PickerRequest), and PhotoSelectCallback takes the cropped image; 删除头像 goes back to the
 * default avatar.
 */
class AvatarPickCallback(
    private val adapter: PreviewAdapter,
    private val item: JianliPreview,
    private val imageView: ImageView
) : SelectDialog.InputListener {
    override fun onConfirm(data: Any?) {
        // The request is sent immediately. PickerRequest gets the activity along with a
        // PhotoSelectCallback holding this same item and image view, so the chosen image lands on
        // this row.
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(PickerRequest(adapter.activity, PhotoSelectCallback(adapter, item, imageView), adapter.activity))
            .request()
    }

    override fun onClear() {
        // Only the item in memory changes here, and the view is switched to the bundled default
        // drawable just after.
        item.baseInfo.userImg = ""
        Glide.with(adapter.activity).load(R.drawable.mrtx).into(imageView)
    }

    /**
     * Dismissing the dialog leaves the avatar as it was.
     */
    override fun cancel() {}
}
