package app.print

import android.os.CancellationSignal
import android.print.PrintDocumentAdapter
import android.widget.Toast

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class LayoutCallbackHandler(private val printer: PdfPrinter): InvocationHandler {
    /**
     * Only onLayoutFinished leads on to writing. Any other layout result shows a toast and does
     * not notify printer.listener.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
        when (method.name) {
            "onLayoutFinished" -> {
                val handler = WriteCallbackHandler(printer)
                // Runtime-generated subclass of the callback that forwards its calls to the handler
                val builder = l3.b_2(PrintDocumentAdapter.WriteResultCallback::class.java)
                builder.b(printer.dexCacheDir)
                builder.c = handler
                val callback = builder.a() as PrintDocumentAdapter.WriteResultCallback

                // The write step uses the printer's page ranges and file descriptor. Its outcome
                // arrives at WriteCallbackHandler.
                printer.adapter.onWrite(
                    printer.pageRanges,
                    printer.descriptor,
                    CancellationSignal(),
                    callback
                )
            }
            else ->  Toast.makeText(printer.context, "未知错误，请重试", Toast.LENGTH_SHORT).show()
        }
        return null
    }
}
