// Stands in for ActivityRecreator's token hand-over (androidx.core keeps it package-private).
package app.recreate;

public final class TokenAssignRunnable implements Runnable {
    public final ActivityRestarter.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public TokenAssignRunnable(ActivityRestarter.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
