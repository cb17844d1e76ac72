/*
 * Immutable left, top, right and bottom insets with value equality and hashing, built from plain
 * ints, a Rect or platform Insets and turned back into platform Insets. Every factory goes through
 * of, which collapses all-zero values to one shared instance.
 */
package graphics.compat;

import android.graphics.Insets;
import android.graphics.Rect;

/**
 * <p>Immutable data class representing insets for the four sides of a rectangle.
 */
public final class InsetsCompat {

  /**
   * Shared all-zero instance; of returns it for every zero input.
   */
  public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  public InsetsCompat(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Callers should compare with equals, since of may return the shared NONE and not a new object.
   */
  public static InsetsCompat of(int left, int top, int right, int bottom) {
    // Avoid unnecessary instantiation
    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
      return NONE;
    }
    return new InsetsCompat(left, top, right, bottom);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match is required, so only InsetsCompat objects compare equal here.
    if (o == null || InsetsCompat.class != o.getClass()) {
      return false;
    }
    InsetsCompat insets = (InsetsCompat) o;
    return bottom == insets.bottom
        && left == insets.left
        && right == insets.right
        && top == insets.top;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in a fixed order with 31: (1, 2, 3, 4) gives 1, 33, 1026, then 31810.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Insets{");
    sb.append("left=").append(left);
    sb.append(", top=").append(top);
    sb.append(", right=").append(right);
    sb.append(", bottom=").append(bottom);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Return an {@link InsetsCompat} that has the same values as the supplied {@link Rect}. */
  public static InsetsCompat fromRect(Rect r) {
    // The Rect's four fields are read directly as inset sizes, not as coordinates.
    return InsetsCompat.of(r.left, r.top, r.right, r.bottom);
  }

  public static InsetsCompat fromInsets(Insets insets) {
    return InsetsCompat.of(insets.left, insets.top, insets.right, insets.bottom);
  }

  /**
   * Goes through PlatformApi so the android.graphics.Insets call sits in one nested class.
   */
  public Insets toPlatformInsets() {
    return PlatformApi.of(left, top, right, bottom);
  }

  public static final class PlatformApi {
    public static Insets of(int left, int top, int right, int bottom) {
      return Insets.of(left, top, right, bottom);
    }
  }
}
