/*
 * A no-argument callback that reads the lateinit binding, so it may run only after the view is
 * inflated.
 */
package app.dialog

// 把 binding.date 的文本回写到 dialog.date
class DateTextUpdater(private val dialog: InputDialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.date = dialog.binding.date.text.toString()
    }
}
