package app.viewmodel

import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2

class ViewModelFactory(vararg initializers: Initializer<*>) : h0_2.b_2 {
    val initializers = initializers

    override fun <T : f0_2> b(modelClass: Class<T>, extras: ViewModelExtras): T {
        var instance: f0_2? = null
        // Every initializer is checked, so when two share a class the last one wins.
        this.initializers.forEach {
            if (it.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                instance = it.initializer(extras) as? f0_2
            }
        }

        // Throws when no initializer matches the class or its result is not an f0_2.
        return instance as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

    /**
     * This factory needs extras, so the overload without them always throws.
     */
    override fun <T : f0_2> a(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
}
