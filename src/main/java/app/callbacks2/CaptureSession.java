/*
 * A capture session exposing two session surfaces, plus a listener that receives a session.
 */
package app.callbacks2;

import app.callbacks.SessionSurface;

public interface CaptureSession {
    interface SessionListener {
        void onSession(CaptureSession session);
    }

    SessionSurface getFirstSurface();

    SessionSurface getSecondSurface();
}
