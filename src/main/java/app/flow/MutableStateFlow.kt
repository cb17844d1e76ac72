/*
 * Extends the collector with a settable current value and compare-and-set.
 */
package app.flow

interface MutableStateFlow<T> : FlowCollector<T> {
    var value: T
    fun compareAndSet(old: T, new: T): Boolean
}
