/*
 * Runs one of two jobs chosen by mode, casting its untyped parameters to suit. Mode 0 resolves a
 * picked path into an image file and stores it in slot 0 of a shared array; any other mode reports
 * a throwable to a Retrofit callback as the call's failure.
 */
package app.adapter

import app.misc.MediaUtils
import retrofit2.Callback as RequestCallback
import java.io.File

class ImageTask(
    private val param1:Any?,
    private val param2:Any?,
    private val param3:Any?,
    private val mode:Int):Runnable{
    override fun run() {
        when(mode){
            0 -> {
                param1 as PreviewAdapter
                param2 as String?
                param3 as Array<File?>
                try {
                    param3[0] = MediaUtils.getImageFile(
                        param1.activity,
                        param2
                    )
                } catch (throwable: java.lang.Exception) {
                    // On failure the slot keeps its old value, null when freshly made, so a reader
                    // of the slot finds no file.
                    throwable.printStackTrace()
                }
            }
            else -> {
                param1 as retrofit2.Call<Any?>
                param2 as RequestCallback<Any?>
                param3 as Throwable
                param2.onFailure(param1, param3)
            }
        }
    }
}
