package app.dialog

import android.content.Context
import android.view.View

import androidx.fragment.app.DialogFragment

import app.promo.PayOrRewardDialog
import app.promo.RateUsDialog

/**
 * type selects both the cast and the action: 0 InputDialogFragment, 1 SimpleInputDialogFragment, 2
 * PayOrRewardDialog, anything else RateUsDialog. A target of the wrong class throws
 * ClassCastException.
 */
class DialogClickListener(
    private val target: DialogFragment,
    private val type: Int
): View.OnClickListener {
    // Shared click handler; type selects which dialog and action are used
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val that = target as InputDialogFragment
                that.apply {
                    dismissAllowingStateLoss()
                }
            }
            1 -> {
                val that = target as SimpleInputDialogFragment
                that.apply {
                    dismissAllowingStateLoss()
                    listener?.cancel()
                }
            }
            2 -> {
                val that = target as PayOrRewardDialog
                that.apply {
                    permissionLauncher.launch(position)
                }
            }
            else -> {
                val that = target as RateUsDialog
                that.apply {
                    // Clears every entry in "rate_pref", not just one key, before logging and
                    // dismissing.
                    val editor = requireContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE).edit()
                    editor.clear()
                    editor.apply()

                    trackEvent("event_rate_us_later_clicked")
                    dismiss()
                }
            }
        }
    }
}
