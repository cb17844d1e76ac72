/*
 * Converts CIE XYZ to packed sRGB, composites one ARGB color over another, and replaces a color's
 * alpha byte. Values move as packed ints split and rebuilt through android.graphics.Color.
 */
package graphics.compat;

import android.graphics.Color;

/**
 * Color conversion and compositing helpers.
 */
public final class ColorUtils {

  static {
    // Allocated but never used.
    new ThreadLocal<>();
  }

  /** Convert XYZ color and output RGB color. */
  public static int xyzToRgb(double x, double y, double z) {
    // R = X * 3.2406 + Y * -1.5372 + Z * -0.4986
    // G = X * -0.9689 + Y * 1.8758 + Z * 0.0415
    // B = X * 0.0557 + Y * -0.204 + Z * 1.057
    double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100d;
    // Dividing by 100 takes XYZ on a 0 to 100 scale to linear RGB near 0 to 1.
    double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100d;
    double b = (x * 0.0557 + y * -0.204 + z * 1.057) / 100d;

    // Convert to gamma corrected value.
    r = r > 0.0031308d ? 1.055d * Math.pow(r, 1d / 2.4d) - 0.055d : 12.92d * r; // red.
    // Below 0.0031308 the curve is linear (times 12.92); above it the power curve applies, as for
    // red.
    g = g > 0.0031308d ? 1.055d * Math.pow(g, 1d / 2.4d) - 0.055d : 12.92d * g; // green.
    b = b > 0.0031308d ? 1.055d * Math.pow(b, 1d / 2.4d) - 0.055d : 12.92d * b; // blue.

    // Colors outside the sRGB gamut can round below 0 or above 255, so each channel is clamped
    // before packing.
    return Color.rgb(
        clampChannel((int) Math.round(r * 255d)),
        clampChannel((int) Math.round(g * 255d)),
        clampChannel((int) Math.round(b * 255d)));
  }

  public static int compositeColors(int fg, int bg) {
    int bgAlpha = Color.alpha(bg);
    int fgAlpha = Color.alpha(fg);
    // Result alpha is one minus the product of both transparencies: fg 128 over bg 128 gives 255 -
    // 127*127/255 = 255 - 63 = 192 with integer division.
    int a = 255 - (255 - fgAlpha) * (255 - bgAlpha) / 255;

    int r = compositeComponent(
        Color.red(fg), fgAlpha,
        Color.red(bg), bgAlpha, a);
    int g = compositeComponent(
        Color.green(fg), fgAlpha,
        Color.green(bg), bgAlpha, a);
    int b = compositeComponent(
        Color.blue(fg), fgAlpha,
        Color.blue(bg), bgAlpha, a);

    return Color.argb(a, r, g, b);
  }

  public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
    // Both colors fully transparent gives a of 0; returning 0 avoids dividing by zero.
    if (a == 0) {
      return 0;
    }
    // Foreground is weighted by its alpha, background by its alpha times what the foreground lets
    // through, then divided by a*255.
    return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
  }

  public static int clampChannel(final int channel) {
    if (channel < 0) {
      return 0;
    } else {
      return Math.min(channel, 255);
    }
  }

  public static int withAlpha(final int color, final int alpha) {
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    // Clears the old alpha byte and sets the new one: 0xFF336699 with alpha 0x80 gives 0x80336699.
    return (color & 0x00ffffff) | (alpha << 24);
  }
}
