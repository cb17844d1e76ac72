/*
 * Gives the child's adapter position, or null when it is NO_POSITION or not below
 * adapterItemCount.
 */
package recycler.ext

import android.view.View

import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.getChildAdapterPositionOrNull(
  view: View,
  adapterItemCount: Int
): Int? =
  getChildAdapterPosition(view).takeIf {
    it != RecyclerView.NO_POSITION && it < adapterItemCount
  }
