package app.layout

import recycler.ext.Edge

/**
 * The divider on one [edge] of the item at adapter [position].
 */
data class ItemDivider(val position: Int, val edge: Edge)
