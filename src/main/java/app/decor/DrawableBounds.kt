/*
 * Sets the drawable's bounds to the given rectangle first, because draw paints within those
 * bounds.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.drawable.Drawable

fun Drawable.drawWithBounds(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
    setBounds(left, top, right, bottom)
    draw(canvas)
}
