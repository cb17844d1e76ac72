/*
 * Builds asynchronous Handlers for a Looper and wraps one for the main looper in a
 * HandlerAppDispatcher, kept in _main.
 */
package app.main.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

    /**
     *  创建主线程处理器
     *
     *  API 28 及以上通过 createAsync 创建异步 Handler，否则反射调用异步构造器
     */
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler = if ((Build.VERSION.SDK_INT >= 28)) {
        // createAsync is static, so it is invoked with a null receiver.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            // Below API 28, a missing constructor falls back to a plain Handler, which is not
            // asynchronous.
            val asyncConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The true argument is the async flag; the Callback is null.
            asyncConstructor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }

    // 主线程帧绘制的时机
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * 主线程调度器，创建失败时为 null
     */
    private val _main = runCatching {
        // runCatching turns any failure while building the dispatcher, including a reflection
        // error on API 28 and above, into null.
        HandlerAppDispatcher(
            createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull() as AppDispatcher?



}
