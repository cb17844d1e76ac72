/*
 * Works out how many pixels each item reserves on each of its edges, then paints the provider's
 * drawable into exactly those strips. dividersOf is the one source for both. getItemOffsets turns
 * its edge map into left, top, right and bottom offsets. onDraw applies the same map to the item's
 * decorated bounds, so the painted strips match the reserved room. The grid description is rebuilt
 * from the layout manager on every call.
 */
package recycler.ext

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.DividerProvider
import app.decor.drawWithBounds
import app.layout.GridLayout
import app.layout.ItemDivider

/**
 * Puts [size] pixels between neighbouring items of a list or grid (a LinearLayoutManager or a
 * GridLayoutManager): between lines and between the spans of a line, none on the outer edges.
 * [provider] paints them.
 */
class SpacingDecoration(
  private val size: Int,
  private val provider: DividerProvider
) : RecyclerView.ItemDecoration() {

  /** Adds this decoration to [recyclerView], once. */
  fun addTo(recyclerView: RecyclerView) {
    // Removing first makes repeated calls harmless, since a second add would reserve the room
    // twice.
    recyclerView.removeItemDecoration(this)
    recyclerView.addItemDecoration(this)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val (grid, _, insets) = dividersOf(view, parent) ?: return
    val rtl = grid.isRtl()
    // In right-to-left layouts START is the right side, so the END inset becomes the left offset.
    outRect.set(
      insets[if (rtl) Edge.END else Edge.START] ?: 0,
      insets[Edge.TOP] ?: 0,
      insets[if (rtl) Edge.START else Edge.END] ?: 0,
      insets[Edge.BOTTOM] ?: 0
    )
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val bounds = Rect()
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      val (grid, position, insets) = dividersOf(child, parent) ?: continue
      // The item's bounds with its insets: each divider fills its inset.
      parent.getDecoratedBoundsWithMargins(child, bounds)
      for ((edge, inset) in insets) {
        // Edges with no room, such as the outer sides, are skipped.
        if (inset <= 0) continue
        val left = edge == (if (grid.isRtl()) Edge.END else Edge.START)
        val right = edge == (if (grid.isRtl()) Edge.START else Edge.END)
        // Each strip spans the full bounds along its edge; for a bottom inset of 10 on bounds
        // 0,0,100,60, the divider fills 0,50,100,60.
        provider.provideDivider(grid, ItemDivider(position, edge)).drawWithBounds(
          c,
          if (right) bounds.right - inset else bounds.left,
          if (edge == Edge.BOTTOM) bounds.bottom - inset else bounds.top,
          if (left) bounds.left + inset else bounds.right,
          if (edge == Edge.TOP) bounds.top + inset else bounds.bottom
        )
      }
    }
  }

  private fun GridLayout.isRtl() = layoutDirection.horizontal == LayoutDirectionInfo.HorizontalDirection.RIGHT_TO_LEFT

  /**
   * The grid, the item's adapter position and the room on each edge of the item shown by [view];
   * null when the view shows no item or the layout manager is not a LinearLayoutManager.
   */
  private fun dividersOf(view: View, parent: RecyclerView): Triple<GridLayout, Int, Map<Edge, Int>>? {
    val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return null
    val itemCount = parent.adapter?.itemCount ?: return null
    val position = parent.getChildAdapterPositionOrNull(view, itemCount) ?: return null
    val spans = (layoutManager as? GridLayoutManager)?.spanSizeLookup
    val grid = GridLayout(
      (layoutManager as? GridLayoutManager)?.spanCount ?: 1,
      if (layoutManager.orientation == RecyclerView.VERTICAL) Orientation.VERTICAL else Orientation.HORIZONTAL,
      layoutManager.obtainLayoutDirection()
    )
    // Without a GridLayoutManager, every item is its own line and sits in span 0 of a single span.
    val line = spans?.getSpanGroupIndex(position, grid.spanCount) ?: position
    val lastLine = spans?.getSpanGroupIndex(itemCount - 1, grid.spanCount) ?: (itemCount - 1)
    val spanIndex = spans?.getSpanIndex(position, grid.spanCount) ?: 0
    val spanSize = spans?.getSpanSize(position) ?: 1
    // After every line but the last, on the side where the next line follows.
    val afterLine = if (line < lastLine) size else 0
    // Within a line the room is shared out so that every span keeps the same width.
    val before = spanIndex * size / grid.spanCount
    val after = size - (spanIndex + spanSize) * size / grid.spanCount
    val insets = if (grid.orientation.isVertical) {
      // BOTTOM_TO_TOP places the next line above, so the line gap goes on TOP.
      val down = grid.layoutDirection.vertical == LayoutDirectionInfo.VerticalDirection.TOP_TO_BOTTOM
      mapOf(Edge.START to before, Edge.END to after, (if (down) Edge.BOTTOM else Edge.TOP) to afterLine)
    } else {
      // The horizontal direction already counts reverseLayout in, so the next line is at END.
      mapOf(Edge.TOP to before, Edge.BOTTOM to after, Edge.END to afterLine)
    }
    return Triple(grid, position, insets)
  }
}
