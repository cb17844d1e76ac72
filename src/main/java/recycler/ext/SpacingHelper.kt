/*
 * Makes a SpacingBuilder from any Context. Java callers see it under the name builder.
 */
package recycler.ext

import android.content.Context

@JvmName("builder")
inline fun Context.dividerBuilder() = SpacingBuilder(this)
