/*
 * Copies each finished edit of a text field into the about field of the activity's view model,
 * storing an empty string when the editable is null; the other two callbacks do nothing.
 */
package app.edit

import android.text.Editable
import android.text.TextWatcher
import com.lanbenia.jianli.ui.activity.EditAboutActivity

class AboutTextWatcher(private val activity: EditAboutActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.about = s?.toString() ?: ""
    }
}
