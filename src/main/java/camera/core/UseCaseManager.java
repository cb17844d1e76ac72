package camera.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import app.callbacks.CameraUseCase;
import app.callbacks.UseCaseHost;

import app.callbacks2.CameraConfig;

/**
 * Use-case host whose use-case accessors always throw.
 */
public final class UseCaseManager implements UseCaseHost {
  public final List<CameraUseCase> getUseCases() {
    // throw null raises NullPointerException on every call, as in setUseCases.
    throw null;
  }

  public final void setUseCases(Collection<CameraUseCase> useCases) {
    throw null;
  }

  /**
   * Key built from the ids of a set of cameras, compared by value.
   */
  public static final class UseCaseKey {

    /**
     * Ids in the set's iteration order, so the same cameras in another order give an unequal key.
     */
    public final ArrayList keys = new ArrayList<>();

    /**
     * Creates a new instance.
     *
     * @param cameraConfigs the cameras whose ids make up the key.
     */
    public UseCaseKey(LinkedHashSet<CameraConfig> cameraConfigs) {
      for (CameraConfig c : cameraConfigs) {
        keys.add(c.getCameraInfoInternal().getId());
      }
    }

    @Override
    public final boolean equals(Object o) {
      if (o instanceof UseCaseKey) {
        UseCaseKey k = (UseCaseKey) o;
        return keys.equals(k.keys);
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Depends only on keys, consistent with equals.
      return 53 * keys.hashCode();
    }
  }
}
