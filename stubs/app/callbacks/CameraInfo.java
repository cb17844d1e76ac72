// Stands in for CameraX's CameraInfo (camera-core is not on Maven Central): what a camera tells
// about itself; UseCaseManager keys cameras by getId.
package app.callbacks;

public interface CameraInfo {
    String getId();
}
