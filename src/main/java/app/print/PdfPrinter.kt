package app.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.webkit.WebView
import android.widget.Toast

import java.io.File

/**
 * Prints a WebView into pdfFile through its PrintDocumentAdapter, running layout and then write.
 * Results come back through PrintListener.
 */
class PdfPrinter(
    internal val context: Context,
    webView: WebView,
    pdfFile: File,
) {
    // Where the WebView gives no print adapter (Robolectric), the stand-in in stubs/ writes the PDF.
    internal val adapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter() ?: StandInPrintAdapter()
    internal val attributes: PrintAttributes
    internal val pageRanges: Array<PageRange>
    internal lateinit var descriptor: ParcelFileDescriptor
    internal lateinit var listener: PrintListener

    init {
        // A4, colour, no margins, 240x240 dpi.
        attributes = PrintAttributes
            .Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("id", "print", 240, 240))
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        // Pages 0 to 99, so at most the first 100 pages are written.
        pageRanges = arrayOf(PageRange(0, 99))

        // Failures here are only logged, leaving descriptor uninitialised. print()
        // then throws on access and reports the error from its catch.
        try {
            // An existing file is replaced, so output starts from an empty file.
            if (pdfFile.exists())
                pdfFile.delete()

            pdfFile.createNewFile()

            descriptor = ParcelFileDescriptor.open(
                pdfFile,
                ParcelFileDescriptor.MODE_READ_WRITE
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun print(listener: PrintListener) {
        try {
            // Assigned first so the catch block below can report through it.
            this.listener = listener
            adapter.onStart()
            val cancellationSignal = CancellationSignal()
            val callback = LayoutCallbackHandler(this)

            // The same attributes are passed as both old and new, with no extras.
            adapter.onLayout(attributes, attributes, cancellationSignal, callback, Bundle())

        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError("未知错误，请重试")
            Toast.makeText(context, "未知错误，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    /** Ends the print job once the write is over: the adapter is told and the file closed. */
    internal fun finish() {
        adapter.onFinish()
        descriptor.close()
    }

    interface PrintListener {
        fun onSuccess()
        fun onError(msg: String)
    }
}
