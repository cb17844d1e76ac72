// Stands in for the CameraX surface type a capture session hands out (camera-core is not on Maven
// Central); no member is called on it.
package app.callbacks;

public interface SessionSurface {
}
