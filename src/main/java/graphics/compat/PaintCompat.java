/*
 * Holds a per-thread Rect pair slot and a wrapper that asks a Paint about glyph support.
 */
package graphics.compat;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Pair;

/**
 * Compatibility helper methods for {@link Paint}.
 */
public final class PaintCompat {

  /**
   * Each thread sees its own value, which is null until that thread sets one.
   */
  public static final ThreadLocal<Pair<Rect, Rect>> pairCache =
      new ThreadLocal<>();

  public static final class PaintApi {

    /**
     * Returns Paint.hasGlyph for the whole pattern string.
     */
    public static boolean hasGlyph(Paint paint, String pattern) {
      return paint.hasGlyph(pattern);
    }
  }
}
