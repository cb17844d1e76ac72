// Stands in for CameraX's DeferrableSurface (camera-core is not on Maven Central), as SessionConfig
// and SurfaceConfig name it: a ManagedSurface with the size and format it was made for.
package app.callbacks2;

import android.util.Size;

public class DeferrableSurface extends ManagedSurface {
    public final Size prescribedSize;
    public final int prescribedStreamFormat;

    public DeferrableSurface(Size prescribedSize, int prescribedStreamFormat) {
        this.prescribedSize = prescribedSize;
        this.prescribedStreamFormat = prescribedStreamFormat;
    }
}
