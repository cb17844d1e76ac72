// Stands in for CameraX's Logger (androidx.camera:camera-core is not on Maven Central).
package app.camera;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    /**
     * Always logs; CameraX first checks its log level.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
