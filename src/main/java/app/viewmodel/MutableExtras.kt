/*
 * Editable extras seeded by copying another extras' entries once; get casts unchecked to the key's
 * type.
 */
package app.viewmodel

class MutableExtras(
    initialExtras: ViewModelExtras,
) : ViewModelExtras() {
    constructor() : this(EmptyExtras)

    init {
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: ExtrasKey<T>): T? = map[key] as T?

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        map[key] = t
    }
}
