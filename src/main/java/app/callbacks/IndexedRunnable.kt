/*
 * A Runnable that dispatches on kind to one of four small actions, casting first and second to the
 * types each action needs. Kind 1 hands a ResultHub.Result to a listener used as a Consumer. Kind
 * 2 drops a CameraConfig from a SessionRegistry's pending set. Every kind other than 0, 1 and 2
 * notifies a Policy handler's listener of a violation.
 */
package app.callbacks

import androidx.core.util.Consumer
import app.callbacks2.CameraConfig
import app.callbacks2.SessionRegistry
import app.strict.Policy
import app.strict.Violation
import java.util.Objects

class IndexedRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                Objects.requireNonNull(first as ProxyTarget?)
            }
            1 -> {
                val listener = first as ResultHub.Listener
                val result = second as ResultHub.Result
                @Suppress("UNCHECKED_CAST")
                val consumer = listener as Consumer<ResultHub.Result>
                consumer.accept(result)
            }
            2 -> {
                val registry = this.first as SessionRegistry
                val config = this.second as CameraConfig
                // Holding registry.lock makes the removal and the emptiness check a single step
                // for any code that also takes this lock. Once the last pending config is gone,
                // set(null) is called on the close callback, and then both it and openFuture are
                // released.
                synchronized(registry.lock) {
                    registry.pending.remove(config)
                    if (registry.pending.isEmpty()) {
                        Objects.requireNonNull(registry.closeCallback)
                        registry.closeCallback.set(null)
                        registry.closeCallback = null
                        registry.openFuture = null
                    }
                }
            }
            else -> {
                val handler = this.first as Policy.Handler
                val violation = this.second as Violation
                val policy = Policy.INSTANCE
                handler.listener.onViolation()
            }
        }
    }
}
