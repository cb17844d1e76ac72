// Stands in for the CameraX use-case holder interface UseCaseManager implements (camera-core is not
// on Maven Central): it gives and takes the use cases bound to a camera.
package app.callbacks;

import java.util.Collection;
import java.util.List;

public interface UseCaseHost {
    List<CameraUseCase> getUseCases();

    void setUseCases(Collection<CameraUseCase> useCases);
}
