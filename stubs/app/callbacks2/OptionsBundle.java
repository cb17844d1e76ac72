// Stands in for CameraX's OptionsBundle (camera-core is not on Maven Central): option values kept in
// a map from key to the value under each priority.
package app.callbacks2;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class OptionsBundle {
    /** Keys are ordered by id alone, as in ConfigBuilder.create. */
    public static final OptionsBundle EMPTY_BUNDLE = new OptionsBundle(
            new TreeMap<>(Comparator.comparing((Config.OptionKey<?> key) -> key.getId())));

    public final TreeMap<Config.OptionKey<?>, Map<Config.OptionPriority, Object>> options;

    public OptionsBundle(TreeMap<Config.OptionKey<?>, Map<Config.OptionPriority, Object>> options) {
        this.options = options;
    }
}
