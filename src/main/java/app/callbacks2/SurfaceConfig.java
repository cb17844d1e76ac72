/*
 * Deferrable surface holding a concrete Surface alongside its resolution and format.
 */
package app.callbacks2;

import android.util.Size;
import android.view.Surface;

public final class SurfaceConfig extends DeferrableSurface {
    public final Surface surface;

    public SurfaceConfig(Surface surface, Size resolution, int format) {
        super(resolution, format);
        this.surface = surface;
    }
}
