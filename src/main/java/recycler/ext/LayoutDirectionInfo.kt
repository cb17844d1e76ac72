/*
 * Pairs the two directions; SpacingDecoration reads them to tell which side is the start and where
 * the next line follows.
 */
package recycler.ext

/**
 * The directions in which a LinearLayoutManager places its items.
 */
data class LayoutDirectionInfo(val horizontal: HorizontalDirection, val vertical: VerticalDirection) {

  enum class HorizontalDirection {
    LEFT_TO_RIGHT, RIGHT_TO_LEFT
  }

  enum class VerticalDirection {
    TOP_TO_BOTTOM, BOTTOM_TO_TOP
  }
}
