/*
 * Measures the width of an activity's window in pixels and turns a string into an uppercase hex
 * MD5 digest; the two helpers share no state.
 */
package app.util;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.security.MessageDigest;

/** Miscellaneous utility functions. */
public final class MiscUtils {

  /**
   * Gets the width of the activity's window in pixels.
   *
   * <p>From API 30 on, the system bar insets are left out.
   */
  public static int getScreenWidth(final Activity activity) {
    // On API 30 and above the current window metrics are used, so the width matches the window
    // rather than the whole display.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowManager wm = activity.getWindowManager();
      WindowMetrics metrics = wm.getCurrentWindowMetrics();
      Insets insets = metrics.getWindowInsets()
          .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
      // System bar insets are taken out even while the bars are hidden, because the
      // ignoring-visibility lookup is used.
      return metrics.getBounds().width() - insets.left - insets.right;
    }

    // Older releases fill a DisplayMetrics from the default display and return its widthPixels
    // unchanged.
    DisplayMetrics metrics = new DisplayMetrics();
    @SuppressWarnings("deprecation")
    Display d = activity.getWindowManager().getDefaultDisplay();
    d.getMetrics(metrics);
    return metrics.widthPixels;
  }

  /** Returns the MD5 of the string's bytes as 32 uppercase hex characters, or null. */
  public static String md5(String data) {
    if (data == null) {
      return null;
    }

    // getBytes uses the platform default charset, so the same text hashes by that encoding.
    byte[] bytes = data.getBytes();

    MessageDigest d = null;
    try {
      d = MessageDigest.getInstance("MD5");
    } catch (Exception e) {
      Log.e("Utils", "MD5 failed: ", e);
    }

    if (d != null) {
      bytes = d.digest(bytes);
    } else {
      // With no MD5 digest available, bytes becomes null and the method ends by returning null.
      bytes = null;
    }

    if (bytes != null) {
      int l = bytes.length;
      // Each byte becomes two hex digits, so a 16-byte MD5 gives 32 characters.
      StringBuilder b = new StringBuilder(l << 1);
      String c = "0123456789ABCDEF";
      int h;
      for (int i = 0; i < l; i++) {
        // The mask drops sign extension: byte 0xA5 (-91) shifted right is -6, and masking gives
        // 10, 'A'; the low nibble gives 5, '5'.
        h = (bytes[i] >> 4) & 0xf;
        b.append(c.charAt(h));
        h = bytes[i] & 0xf;
        b.append(c.charAt(h));
      }
      return b.toString();
    }

    return null;
  }
}
