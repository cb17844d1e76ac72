// Stands in for CameraX's CaptureConfig (camera-core is not on Maven Central): the surfaces a capture
// request targets, gathered by its Builder.
package app.callbacks2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class CaptureConfig {
    public final List<DeferrableSurface> surfaces;

    CaptureConfig(List<DeferrableSurface> surfaces) {
        this.surfaces = Collections.unmodifiableList(surfaces);
    }

    public static final class Builder {
        public final LinkedHashSet<DeferrableSurface> surfaces = new LinkedHashSet<>();

        public CaptureConfig build() {
            return new CaptureConfig(new ArrayList<>(surfaces));
        }
    }
}
