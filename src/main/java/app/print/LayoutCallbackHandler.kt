package app.print

import android.os.CancellationSignal
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

class LayoutCallbackHandler(private val printer: PdfPrinter): PrintDocumentAdapter.LayoutResultCallback() {
    /**
     * Only onLayoutFinished leads on to writing.
     */
    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
                val callback = WriteCallbackHandler(printer)

                // The write step uses the printer's page ranges and file descriptor. Its outcome
                // arrives at WriteCallbackHandler.
                printer.adapter.onWrite(
                    printer.pageRanges,
                    printer.descriptor,
                    CancellationSignal(),
                    callback
                )
    }

    /**
     * A failed or cancelled layout is reported as an error, which also ends the loading dialog.
     */
    override fun onLayoutFailed(error: CharSequence?) {
        printer.listener.onError("未知错误，请重试")
    }

    override fun onLayoutCancelled() {
        printer.listener.onError("未知错误，请重试")
    }
}
