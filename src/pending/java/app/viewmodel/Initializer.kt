package app.viewmodel

import androidx.lifecycle.f0_2

/**
 * Pairs a class with the function ViewModelFactory calls when that class is requested.
 */
class Initializer<T: f0_2> (
    val clazz: Class<T>,
    val initializer: (ViewModelExtras) -> T
)
