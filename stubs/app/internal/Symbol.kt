// Stands in for kotlinx-coroutines' internal Symbol (kotlinx.coroutines.internal.Symbol): a named
// marker value compared by identity.
package app.internal

class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
