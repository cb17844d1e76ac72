// Stands in for the CameraX use-case type UseCaseManager lists (camera-core is not on Maven
// Central); no member is called on it.
package app.callbacks;

public interface CameraUseCase {
}
