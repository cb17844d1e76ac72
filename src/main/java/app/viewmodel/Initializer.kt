/*
 * Pairs a ViewModel class with a function building it from creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class Initializer<T: ViewModel> (
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
