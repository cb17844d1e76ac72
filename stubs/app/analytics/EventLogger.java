package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK (Umeng): each event is written to the log, nothing is sent.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("EventLogger", values == null ? eventId : eventId + " " + values);
    }
}
