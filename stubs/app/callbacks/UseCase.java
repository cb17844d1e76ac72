// Stands in for CameraX's UseCase (camera-core is not on Maven Central); CameraConfig only names its
// state-change callback type.
package app.callbacks;

public abstract class UseCase {
    public interface StateChangeCallback {
    }
}
