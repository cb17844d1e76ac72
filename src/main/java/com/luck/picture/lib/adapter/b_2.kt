/*
 * Handles clicks by branching on kind. For kind 2 the target is an InputDialogFragment: the
 * keyboard is hidden, and a two-column options picker of years and months is built and shown over
 * that dialog's window. The picked value is reported through a PickerSelectListener on the clicked
 * TextView. Every other kind treats the target as a SimpleInputDialogFragment and confirms with
 * its current input text.
 */
package com.luck.picture.lib.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import callbacks.PickerSelectListener
import com.luck.picture.lib.widget.FolderPopWindow
import app.dialog.SimpleInputDialogFragment
import app.dialog.DateTextUpdater
import app.dialog.InputDialogFragment
import app.misc.MediaUtils
import app.pickerview.OptionsPicker
import app.pickeroptions.PickerBuilder

// Shared click listener; [kind] selects which handler runs for the object in [target].
class b_2(target: Any?, kind: Int) : View.OnClickListener {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val fragment = target as InputDialogFragment
                // The !! calls throw if the fragment has no dialog or window at click time.
                MediaUtils.hideKeyboard(fragment.dialog!!.window!!)
                val activity = fragment.attachedActivity
                val decorView = fragment.dialog!!.window!!.decorView as ViewGroup
                // Throws if the clicked view is null or not a TextView.
                val listener = PickerSelectListener(v as TextView, DateTextUpdater(fragment))
                val builder = PickerBuilder()
                builder.context = activity
                builder.selectListener = listener
                builder.titleText = "\u8bf7\u9009\u62e9\u65f6\u95f4"
                builder.decorView = decorView
                builder.backgroundColor = 0
                val picker = OptionsPicker<Any, Any>(builder)
                val pickerOptions = picker.options
                // Both columns start at index 0 before the year and month lists are set.
                pickerOptions.firstSelection = 0
                pickerOptions.secondSelection = 0
                picker.refreshSelection()
                picker.setOptions(InputDialogFragment.years, InputDialogFragment.monthsByYear)
                picker.show()
            }
            else -> {
                // The cast throws if target is not a SimpleInputDialogFragment.
                val dialog = target as SimpleInputDialogFragment
                dialog.listener?.onConfirm(dialog, dialog.binding.input.text.toString())
            }
        }
    }
}
