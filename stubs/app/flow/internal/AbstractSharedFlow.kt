// Stands in for kotlinx-coroutines' internal flow slot base (kotlinx.coroutines.flow.internal
// .AbstractSharedFlowSlot), under the name StateFlowImpl extends: a slot a collector allocates.
package app.flow.internal

abstract class AbstractSharedFlow {
    /** Takes this slot for a collector of the flow; false when it is already taken. */
    abstract fun allocateLocked(flow: Any?): Boolean
}
