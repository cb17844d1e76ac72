// Stands in for CameraX's CameraFilter.DEFAULT_ID (camera-core is not on Maven Central): the one
// identifier shared by filters that name no identifier of their own.
package app.callbacks;

import app.callbacks2.IdentifierBase;

public final class CameraFilters {
    private static final Object DEFAULT_VALUE = new Object();

    private static final IdentifierBase DEFAULT_ID = new IdentifierBase() {
        @Override
        public Object getValue() {
            return DEFAULT_VALUE;
        }
    };

    private CameraFilters() {
    }

    public static IdentifierBase defaultIdentifier(CameraFilter filter) {
        return DEFAULT_ID;
    }
}
