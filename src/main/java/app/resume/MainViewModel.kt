package app.resume

import androidx.lifecycle.ViewModel

/**
 * The main screen's view model; the screen keeps no state of its own in it.
 */
class MainViewModel : ViewModel()
