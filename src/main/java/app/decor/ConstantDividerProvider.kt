/*
 * Returns the same drawable for every divider and ignores the layout and divider passed in.
 */
package app.decor

import android.graphics.drawable.Drawable
import app.layout.GridLayout
import app.layout.ItemDivider

class ConstantDividerProvider(val drawable: Drawable) : DividerProvider {
    override fun provideDivider(gridLayout: GridLayout, divider: ItemDivider): Drawable = drawable
}
