// Stands in for kotlinx-coroutines' internal CancellableContinuationImpl: a continuation that may be
// resumed before or after its caller suspends (getResult tells which), and that a cancelled Job
// resumes with its cancellation cause once initCancellability has linked them.
package app.coroutines

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendedContinuation<T>(
    private val delegate: Continuation<T>,
    /** kotlinx's resume mode; 1 is MODE_CANCELLABLE. */
    val resumeMode: Int
) : Continuation<T> {
    override val context: CoroutineContext get() = delegate.context

    private val decision = AtomicInteger(UNDECIDED)
    private val resumed = AtomicBoolean(false)
    @Volatile
    private var result: Result<T>? = null

    /**
     * The completion handler is never disposed after a resume, unlike kotlinx, which disposes its
     * parent handle once resumed.
     */
    fun initCancellability() {
        context[Job]?.invokeOnCompletion { cause ->
            if (cause != null) {
                resumeWith(Result.failure(cause as? CancellationException ?: CancellationException(cause.message)))
            }
        }
    }

    /** Only the first resume counts. */
    override fun resumeWith(result: Result<T>) {
        // A second resume is dropped silently here; kotlinx throws IllegalStateException for it
        // unless the continuation was cancelled.
        if (!resumed.compareAndSet(false, true)) return
        this.result = result
        if (!decision.compareAndSet(UNDECIDED, RESUMED)) {
            delegate.resumeWith(result)
        }
    }

    /** COROUTINE_SUSPENDED when nothing resumed this yet, else the value (or the failure thrown). */
    fun getResult(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        return result!!.getOrThrow()
    }

    private companion object {
        const val UNDECIDED = 0
        const val SUSPENDED = 1
        const val RESUMED = 2
    }
}
