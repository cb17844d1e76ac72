/*
 * Works out horizontal and vertical drawing directions from a LinearLayoutManager's orientation,
 * reverse flag and layout direction.
 */
package recycler.ext

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

// Obtains the direction of LinearLayoutManager.
internal inline fun LinearLayoutManager.obtainLayoutDirection(): LayoutDirectionInfo {
  val vertical = orientation == LinearLayoutManager.VERTICAL
  val reverseLayout = reverseLayout

  val horizontalDirection: LayoutDirectionInfo.HorizontalDirection
  val verticalDirection: LayoutDirectionInfo.VerticalDirection

  val isRtl: Boolean
  if (vertical) {
    // In a vertical list, reverseLayout does not change the horizontal axis.
    isRtl = layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
  } else {
    val rtl = layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
    // In a horizontal list, reversing flips the axis: an RTL list with reverse on comes out
    // LEFT_TO_RIGHT.
    isRtl = rtl.xor(reverseLayout)
  }
  horizontalDirection = if (isRtl) {
    LayoutDirectionInfo.HorizontalDirection.RIGHT_TO_LEFT
  } else {
    LayoutDirectionInfo.HorizontalDirection.LEFT_TO_RIGHT
  }
  // Only a vertical list with reverse on runs bottom to top.
  verticalDirection = when {
    vertical && reverseLayout -> LayoutDirectionInfo.VerticalDirection.BOTTOM_TO_TOP
    else -> LayoutDirectionInfo.VerticalDirection.TOP_TO_BOTTOM
  }
  return LayoutDirectionInfo(horizontalDirection, verticalDirection)
}
