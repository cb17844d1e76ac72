/*
 * Both emit and collectSafely end by throwing a NullPointerException.
 */
package app.flow

import app.flow.internal.ContextCollector
import kotlin.coroutines.coroutineContext

public class SafeCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

    suspend fun collectSafely() {
        val collector = ContextCollector<T>(coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            // Runs in finally, so the collector is released even though the try body throws.
            collector.releaseIntercepted()
        }
    }
}
