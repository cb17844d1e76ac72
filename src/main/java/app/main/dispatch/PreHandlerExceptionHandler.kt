/*
 * A coroutine exception handler that forwards each exception to Thread's uncaught-exception
 * pre-handler. It finds that pre-handler through reflection, looks it up once and caches the
 * result in preHandler. Later calls reuse the cached result. If the lookup fails, or the API level
 * is outside 26..27, handleException does nothing.
 */
package app.main.dispatch

import android.os.Build

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

// 仅在 API 26、27 上把异常交给 Thread 的异常预处理器
internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    // 尚未查找时为 this，查找后缓存反射得到的 Method（或 null）
    @Volatile
    private var preHandler: Any? = this

    /**
     * Errors from the reflective invoke, such as IllegalAccessException or
     * InvocationTargetException, propagate to the caller.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class) override fun handleException(context: CoroutineContext, exception: Throwable) {
        val preHandlerMethod = if (Build.VERSION.SDK_INT in 26..27) {
            // The value this means the method has not been looked up yet. Afterwards the field
            // holds a Method or null, so a failed lookup is never retried.
            val obj = this.preHandler

            (if (obj !== this) obj
            else try {
                // Runs on the first call only; if two threads race, both may look it up, and
                // either result is stored.
                val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                // The method must be public and static, because it is later invoked with a null
                // receiver.
                if (Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)) method else null
            } catch (_: Throwable) {
                // Any Throwable during the lookup is cached as null.
                null
            }.also { this.preHandler = it }) as Method?
        } else {
            null
        }
        if (preHandlerMethod != null) {
            // Called on every exception; the pre-handler is read fresh each time, so only the
            // Method is cached.
            val invoke = preHandlerMethod.invoke(null)
            // A null result, or an object that is not an UncaughtExceptionHandler, causes the
            // exception to be skipped.
            val uncaughtExceptionPreHandler = if (invoke is Thread.UncaughtExceptionHandler) invoke else null
            if (uncaughtExceptionPreHandler != null) {
                // The current thread is passed as the thread that failed.
                uncaughtExceptionPreHandler.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
