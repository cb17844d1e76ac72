/*
 * Extras keyed by typed keys in insertion order; EmptyExtras answers null for every key.
 */
package app.viewmodel

abstract class ViewModelExtras {
    interface ExtrasKey<T>

    val map = LinkedHashMap<ExtrasKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
