package app.print

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class WriteCallbackHandler(private val printer: PdfPrinter): InvocationHandler {
    /**
     * Any callback other than onWriteFinished, such as failure or cancellation, is reported as an
     * error.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
        when (method.name) {
            "onWriteFinished" -> {
                printer.listener.onSuccess()
            }
            else -> printer.listener.onError("系统不支持")
        }
        return null
    }
}
