// Stands in for the CameraX readiness callback camera.core.StubCallback implements (camera-core is
// not on Maven Central).
package app.callbacks2;

public interface ReadyCallback {
    void onReady();
}
