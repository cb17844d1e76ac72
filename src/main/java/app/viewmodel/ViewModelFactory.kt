/*
 * Factory that builds a ViewModel from the registered initializer whose class equals the requested
 * one, handing it the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg initializers: Initializer<*>) : ViewModelProvider.Factory {
    val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null
        // No early exit: every matching initializer runs and the last match wins, so two entries
        // for the same class return the second's result.
        this.initializers.forEach {
            if (it.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                instance = it.initializer(extras) as? ViewModel
            }
        }

        // Throws when no initializer matches the class or its result is not a ViewModel.
        return instance as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

    /**
     * Always throws, so callers must use the overload that takes extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
}
