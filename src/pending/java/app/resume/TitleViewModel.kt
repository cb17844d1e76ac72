package app.resume

import androidx.lifecycle.f0_2

class TitleViewModel : f0_2() {
    /**
     * Stays null until a caller assigns the title text.
     */
    var text: String? = null
}
