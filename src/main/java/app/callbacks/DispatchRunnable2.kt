/*
 * A Runnable that carries out one of two deferred actions chosen by kind, casting its two untyped
 * arguments to the types that action needs. Kind 3 removes a resume card from a ResumeAdapter's
 * data set, and every other kind asks a PaymentFragment to check the payment status with its
 * LoadingDialog.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResumeAdapter
import app.templates.ResumeListFragment
import app.promo.LoadingDialog
import app.vip.PaymentFragment
import java.util.Objects

class DispatchRunnable2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val adapter = this.first as ResumeAdapter
                val holder = this.second as RecyclerView.ViewHolder
                // With exactly two items, nothing is removed by position. A ResumeListFragment
                // clears the whole list and shows its empty view, and any other fragment leaves
                // the list unchanged.
                if (adapter.dateSet.size == 2) {
                    if (adapter.fragment is ResumeListFragment) {
                        adapter.dateSet.clear()
                        adapter.notifyDataSetChanged()
                        (adapter.fragment as ResumeListFragment).binding.emptyLayout.setVisibility(View.VISIBLE)
                        return
                    }
                    return
                }
                // Casting the holder to ResumeCardHolder throws ClassCastException for any other
                // holder type. Its adapter position picks the item to drop, and notifyItemRemoved
                // updates only that row instead of rebinding the whole list.
                adapter.dateSet.removeAt((holder as ResumeAdapter.ResumeCardHolder).bindingAdapterPosition)
                adapter.notifyItemRemoved(holder.bindingAdapterPosition)
            }
            else -> {
                val fragment = this.first as PaymentFragment
                val dialog = this.second as LoadingDialog
                val defaultMode = PaymentFragment.defaultMode
                fragment.checkPaymentStatus(dialog)
            }
        }
    }

}
