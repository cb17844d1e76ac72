// Stands in for CameraX's DeferrableSurface (androidx.camera:camera-core is not on Maven Central):
// only the members TaskRunnable kind 0 reads. Nothing in the app creates one.
package app.callbacks2;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    /**
     * Never completed here; CameraX completes it once a closed surface falls unused.
     */
    public final Future<Void> terminationFuture = new CompletableFuture<>();
    public boolean closed;

    public void printCounts(String message, int active, int total) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}
