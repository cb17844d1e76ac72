package app.resume

import androidx.lifecycle.ViewModel

class TitleViewModel : ViewModel() {
    /**
     * Stays null until a caller assigns the title text.
     */
    var about: String? = null
}
