package app.callbacks2;

import app.callbacks.Camera;
import app.callbacks.CameraInfo;
import app.callbacks.UseCase;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A camera that also receives use-case state changes. It exposes camera info, settings, state
 * hooks and an init future.
 */
public interface CameraConfig extends Camera, UseCase.StateChangeCallback {

    /**
     * Return the information for the associated camera.
     */
    CameraInfo getCameraInfo();

    /**
     * Returns a {@link CameraInfoImpl} which contains internal implementation.
     */
    CameraInfoImpl getCameraInfoInternal();

    Lifecycle<Object> getStateHandler();

    Defaults getSettings();

    ListenableFuture<Void> getInitFuture();
}
