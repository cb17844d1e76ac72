/*
 * Loops read, transform, compare-and-set until the value was unchanged; declares two marker
 * symbols.
 */
package app.flow

import app.internal.Symbol

fun <T> MutableStateFlow<T>.update(function: (T) -> T){
    while (true) {
        val value = this.value
        val update = function(value)
        if (compareAndSet(value, update) ) return
    }
}

val NONE = Symbol("NONE")
val PENDING = Symbol("PENDING")
