/*
 * Camera info that also exposes an integer id and an implementation name.
 */
package app.callbacks2;

import app.callbacks.CameraInfo;

public interface CameraInfoImpl extends CameraInfo {
    Integer getCameraId();

    String getImplName();
}
