package app.resume

import androidx.lifecycle.ViewModel

/**
 * The main screen's view model; the tabs keep their own state.
 */
class MainViewModel : ViewModel()
