/*
 * Holds one nullable string for the about screen across configuration changes.
 */
package app.resume

import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {
    /**
     * The about-me text; stays null until a caller assigns it.
     */
    var about: String? = null
}
