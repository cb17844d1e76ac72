package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The utility class for file's functionalities.
 */
public final class FileUtils {

  static {
    // Builds the asset URI prefix; the result is not used.
    String.format("%s:///%s/", ContentResolver.SCHEME_FILE, "android_asset");
  }

  /**
   * Read the data from packaged {@code fileName}, the location of asset files is
   * {@code [PROJECT-ROOT]/app/src/main/assets/}.
   *
   * @param fileName the asset file to read with extension name.
   * @return the data that the asset file contains as {@link String}, or {@code null} on failure
   */
  public static String readAssetText(Context context, final String fileName) {
    BufferedReader r = null;
    try {
      // No charset is given, so the bytes are decoded with the default charset.
      r = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
      StringBuilder buf = new StringBuilder();
      String line;
      while ((line = r.readLine()) != null) {
        // Every line, the last included, ends with '\n'; an empty asset gives an empty string.
        buf.append(line).append('\n');
      }

      return buf.toString();
    } catch (Exception e) {
      Log.e("FileUtils", "readAssetsTextFile failed", e);
    } finally {
      if (r != null) {
        try {
          // Close errors are ignored; the return value is already settled.
          r.close();
        } catch (Exception e) {
        }
      }
    }
    return null;
  }


  /** Check whether {@code fileName} exists in asset folder. */
  public static boolean assetExists(Context context, final String fileName) {
    InputStream s = null;
    try {
      s = context.getAssets().open(fileName);
      // Opening succeeds only for an existing asset; the stream is closed in finally.
      return true;
    } catch (Exception e) {
    } finally {
      if (s != null) {
        try {
          s.close();
        } catch (Exception e) {
        }
      }
    }
    return false;
  }
}
