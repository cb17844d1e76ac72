package app.layout

import recycler.ext.LayoutDirectionInfo
import recycler.ext.Orientation

/**
 * The shape of a RecyclerView's list or grid: the spans in one line, the orientation in which the
 * lines follow each other, and the layout direction.
 */
data class GridLayout(
  val spanCount: Int,
  val orientation: Orientation,
  val layoutDirection: LayoutDirectionInfo
)
