package camera.core;

import app.callbacks2.ReadyCallback;

/**
 * Callback whose method always throws.
 */
public final class StubCallback implements ReadyCallback {
    public final void onReady() {
        // throw null raises NullPointerException on every call.
        throw null;
    }
}
