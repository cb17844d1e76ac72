/*
 * Closes out a PdfPrinter job after the adapter's write step: each outcome first calls finish,
 * which closes the adapter and descriptor, and then reports, with success coming only from
 * onWriteFinished.
 */
package app.print

import android.print.PageRange
import android.print.PrintDocumentAdapter

class WriteCallbackHandler(private val printer: PdfPrinter): PrintDocumentAdapter.WriteResultCallback() {
    override fun onWriteFinished(pages: Array<out PageRange>?) {
                printer.finish()
                printer.listener.onSuccess()
    }

    override fun onWriteFailed(error: CharSequence?) {
        printer.finish()
        printer.listener.onError("系统不支持")
    }

    override fun onWriteCancelled() {
        printer.finish()
        printer.listener.onError("系统不支持")
    }
}
