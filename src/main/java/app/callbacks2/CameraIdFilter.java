/*
 * Narrows a list of camera infos to those whose internal camera id matches a fixed integer,
 * keeping input order. Every entry must be a CameraInfoImpl, or the filter throws
 * IllegalArgumentException.
 */
package app.callbacks2;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CameraFilter;
import app.callbacks.CameraFilters;
import app.callbacks.CameraInfo;
import androidx.core.util.Preconditions;

/** Filters out cameras that don't match the cameraId. */
public final class CameraIdFilter implements CameraFilter {

    public int cameraId;

    public CameraIdFilter(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public List<CameraInfo> filter(
            List<CameraInfo> cameras) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo camera : cameras) {
            Preconditions.checkArgument(camera instanceof CameraInfoImpl,
                    "The camera info doesn't contain internal implementation.");
            Integer cameraIndex = ((CameraInfoImpl) camera).getCameraId();
            // A null id never matches. Otherwise the Integer is unboxed and compared by value, so
            // ids 3 and 3 match even as distinct Integer objects.
            if (cameraIndex != null && cameraIndex == cameraId) {
                result.add(camera);
            }
        }
        return result;
    }

    @Override
    public IdentifierBase getIdentifier() {
        return CameraFilters.defaultIdentifier(this);
    }
}
