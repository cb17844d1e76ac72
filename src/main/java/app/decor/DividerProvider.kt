/*
 * Supplies the drawable to paint for a given divider in a grid layout.
 */
package app.decor

import android.graphics.drawable.Drawable
import app.layout.GridLayout
import app.layout.ItemDivider

interface DividerProvider {
    fun provideDivider(gridLayout: GridLayout, divider: ItemDivider): Drawable
}
