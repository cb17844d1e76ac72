/*
 * Registry of sessions guarded by one lock. getSnapshot copies the session values under that lock,
 * so callers can iterate the copy without holding it.
 */
package app.callbacks2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

public final class SessionRegistry {

    public final Object lock = new Object();
    public final LinkedHashMap sessions = new LinkedHashMap<>();
    public final HashSet pending = new HashSet<>();
    public CallbackToFutureAdapter.Completer<Void> closeCallback;
    public ListenableFuture<Void> openFuture;

    public final LinkedHashSet<CameraConfig> getSnapshot() {
        LinkedHashSet<CameraConfig> values;
        synchronized (this.lock) {
            // Keeps the map's insertion order and drops duplicate values.
            values = new LinkedHashSet<>(this.sessions.values());
        }
        return values;
    }
}
