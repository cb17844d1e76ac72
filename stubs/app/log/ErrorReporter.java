// Stands in for the error reporter of the SDK Plugins copies (a library internal no registry
// serves): errors are logged only.
package app.log;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "reported", throwable);
    }
}
