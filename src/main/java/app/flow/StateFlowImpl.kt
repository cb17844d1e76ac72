/*
 * Keeps one waiter slot in _state: allocateLocked claims the empty slot by storing NONE, and
 * awaitPending then atomically parks its continuation there, or resumes at once if the slot holds
 * anything other than NONE.
 */
package app.flow

import app.coroutines.SuspendedContinuation
import app.flow.internal.AbstractSharedFlow
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class StateFlowImpl : AbstractSharedFlow() {
    /**
     * Must stay volatile for the field updater; null until allocated.
     */
    @Volatile
    private var _state: Any? = null

    override fun allocateLocked(flow: Any?): Boolean {
        // A second call returns false and leaves the stored state untouched.
        if (_state != null) return false
        _state = NONE
        return true
    }

    suspend fun awaitPending(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = SuspendedContinuation<Unit>(uCont.intercepted(), 1)
        cont.initCancellability()
        // If the state is no longer NONE, resume right away instead of parking
        if (!stateUpdater.compareAndSet(this, NONE, cont)) {
            cont.resume(Unit)
        }
        cont.getResult()
    }

    companion object {
        private val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }
}
