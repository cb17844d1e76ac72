// Stands in for CameraX's Camera interface (camera-core is not on Maven Central); the copies call
// none of its members.
package app.callbacks;

public interface Camera {
}
