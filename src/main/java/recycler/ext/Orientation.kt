/*
 * Adds shorthand checks for which of the two values this is.
 */
package recycler.ext

/* Layout orientation */
enum class Orientation {
  VERTICAL,
  HORIZONTAL;

  val isHorizontal: Boolean
    get() = this == HORIZONTAL

  val isVertical: Boolean
    get() = this == VERTICAL
}
