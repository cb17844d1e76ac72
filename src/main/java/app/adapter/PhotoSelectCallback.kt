/*
 * Takes the photo picker's result and updates the avatar from the first item's cropped path.
 * DialogTask gets ImageTask, which resolves the path into a file in a one-slot array, and
 * ImageLoadedRunnable, which reads that slot. The second runnable only has a file to apply after
 * the first has filled the slot.
 */
package app.adapter

import android.widget.ImageView
import app.misc.DialogTask
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lanbenia.jianli.data.model.JianliPreview
import java.io.File

class PhotoSelectCallback(
    private val adapter: PreviewAdapter,
    private val item: JianliPreview,
    private val imageView: ImageView
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: List<LocalMedia>) {
        val cutPath = (result[0]).cutPath
        val imgFile = arrayOfNulls<File>(1)
        DialogTask.launchWithDismiss(
            adapter.activity,
            ImageTask(
                adapter,
                cutPath,
                imgFile,
                0,
            ),
            ImageLoadedRunnable(
                imgFile,
                item,
                adapter,
                imageView
            ),
        )
    }

    override fun onCancel() {}
}
