// Stands in for CameraX's CameraFilter (camera-core is not on Maven Central): picks cameras from a
// list and names itself by an identifier.
package app.callbacks;

import java.util.List;

import app.callbacks2.IdentifierBase;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);

    IdentifierBase getIdentifier();
}
