// Stands in for the consumer side of the result delivery IndexedRunnable kind 1 copies
// (androidx.core.util.Consumer's accept, untyped here as the caller casts without type arguments).
package app.consumer

fun interface ResultConsumer {
    fun accept(result: Any?)
}
