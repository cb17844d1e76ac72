/*
 * Keeps the edited interests in one list that is never replaced, so views holding it see every
 * change.
 */
package app.resume

import androidx.lifecycle.ViewModel

class InterestsViewModel : ViewModel() {
    /**
     * The interests being edited. This one list is shown by the tag layout and changed in place
     * by adding and deleting tags.
     */
    val interests: MutableList<String> = mutableListOf()

    /**
     * The interests as stored, joined by "，". Setting it replaces the list with its non-empty
     * parts, e.g. "读书，跑步" gives [读书, 跑步].
     */
    var interestsText: String = ""
        set(value) {
            field = value
            interests.clear()
            // Splits on the full-width comma only: "读书,跑步" with an ASCII comma stays one interest.
            value.split("，").filterTo(interests) { it.isNotEmpty() }
        }

    fun interests(): MutableList<String> = interests
}
