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
    internal val adapter = webView.createPrintDocumentAdapter()
    internal val attributes: PrintAttributes
    internal val pageRanges: Array<PageRange>
    internal lateinit var dexCacheDir: File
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

        // Failures here are only logged, leaving dexCacheDir or descriptor uninitialised. print()
        // then throws on access and reports the error from its catch.
        try {
            dexCacheDir = context.getDir("dex", Context.MODE_PRIVATE)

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
            val handler = LayoutCallbackHandler(this)
            // Runtime-generated subclass of the callback that forwards its calls to the handler
            val builder = l3.b_2(PrintDocumentAdapter.LayoutResultCallback::class.java)
            builder.b(dexCacheDir)
            builder.c = handler
            val callback = builder.a() as PrintDocumentAdapter.LayoutResultCallback

            // The same attributes are passed as both old and new, with no extras.
            adapter.onLayout(attributes, attributes, cancellationSignal, callback, Bundle())

        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError("未知错误，请重试")
            Toast.makeText(context, "未知错误，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    interface PrintListener {
        fun onSuccess()
        fun onError(msg: String)
    }
}
