/*
 * Applies a picked avatar once its file is known. If the shared one-slot array holds a file, its
 * absolute path becomes the item's user image, and Glide, tied to the adapter's activity, loads it
 * into the view; a null slot changes nothing.
 */
package app.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanbenia.jianli.data.model.JianliPreview
import java.io.File

class ImageLoadedRunnable(
    private val imgFile:Array<File?> ,
    private val item: JianliPreview,
    private val adapter:PreviewAdapter,
    private val imageView:ImageView):Runnable{
    override fun run() {
        imgFile[0]?.let {
            item.baseInfo.apply {
                userImg = it.absolutePath
            }
            Glide
                .with(adapter.activity)
                .asDrawable()
                .load(imgFile[0])
                .into(imageView)
        }
    }
}
