// Stands in for CameraX's Config (camera-core is not on Maven Central): the option key type and the
// priorities an option value is stored under (in order, the first wins).
package app.callbacks2;

public interface Config {

    abstract class OptionKey<T> {
        public abstract String getId();

        public abstract Object getToken();

        public abstract Class<T> getValueClass();
    }

    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }
}
