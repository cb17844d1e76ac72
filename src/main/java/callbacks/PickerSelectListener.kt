/*
 * An options-picker listener that builds the date text from InputDialogFragment's year list and
 * per-year month lists.
 */
package callbacks

import android.widget.TextView
import app.callbacks.OptionsSelectListener
import app.dialog.InputDialogFragment

/**
 * Told the year and month picked in the certificate dialog: shows them in the date field as
 * "2020/05" ("1990以前", the last year, alone), then runs onPicked.
 */
class PickerSelectListener(
    private val textView: TextView,
    private val onPicked: () -> Unit
) : OptionsSelectListener {
    override fun onOptionsSelect(yearIndex: Int, monthIndex: Int) {
        val year = InputDialogFragment.years[yearIndex]
        // For the last year index, monthIndex is ignored. Otherwise it indexes that year's own
        // month list and must be in range for it.
        textView.text = if (yearIndex == InputDialogFragment.years.size - 1) {
            year
        } else {
            year + "/" + InputDialogFragment.monthsByYear[yearIndex][monthIndex]
        }
        onPicked()
    }
}
