// Stands in for the library internals IndexedRunnable kind 1 copies: a listener registered for a
// result, and the result it is handed (as androidx.core.util.Consumer).
package app.callbacks

class ResultHub {
    interface Listener

    class Result(@JvmField val value: Any?)
}
