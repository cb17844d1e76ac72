/*
 * Collects the divider settings and turns them into a SpacingDecoration: the size is converted to
 * pixels, and the drawable comes from the theme unless asSpace was called.
 */
package recycler.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import app.decor.ConstantDividerProvider
import kotlin.math.roundToInt

/**
 * Builds the dividers between a RecyclerView's items:
 * `context.dividerBuilder().asSpace().size(10).build().addTo(recyclerView)`.
 */
class SpacingBuilder(private val context: Context) {
  private var asSpace = false
  /**
   * Without a size call, the dividers are 1 dp.
   */
  private var size = 1
  private var sizeUnit = TypedValue.COMPLEX_UNIT_DIP

  /** The dividers take their room but draw nothing. */
  fun asSpace(): SpacingBuilder = apply { asSpace = true }

  /** The divider size, in dp unless another TypedValue unit is given. */
  fun size(size: Int, sizeUnit: Int = TypedValue.COMPLEX_UNIT_DIP): SpacingBuilder = apply {
    this.size = size
    this.sizeUnit = sizeUnit
  }

  /** Without asSpace the dividers are painted with the theme's android:listDivider. */
  fun build(): SpacingDecoration {
    // For example, size(10) on an xhdpi screen with density 2 gives 20 px; fractions are rounded
    // to the nearest pixel.
    val px = TypedValue.applyDimension(sizeUnit, size.toFloat(), context.resources.displayMetrics).roundToInt()
    val drawable = if (asSpace) {
      null
    } else {
      context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        // The attribute array is recycled once the drawable is read; a theme without listDivider
        // gives null, which is painted as transparent below.
        getDrawable(0).also { recycle() }
      }
    }
    return SpacingDecoration(px, ConstantDividerProvider(drawable ?: ColorDrawable(Color.TRANSPARENT)))
  }
}
