// Stands in for CameraX's UseCaseConfig (camera-core is not on Maven Central): a use case's config
// gives the unpacker for its session options and its target name.
package app.callbacks2;

public interface UseCaseConfig<T> {
    SessionConfig.Unpacker getUnpacker();

    String getTargetName(String valueIfMissing);
}
