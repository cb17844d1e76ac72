// Stands in for the CameraX string-keyed option bundle MapOptionConfig extends (camera-core is not on
// Maven Central): the values in a map.
package app.callbacks2;

import java.util.Map;

public class KeyValueBundle {
    public final Map<String, Object> map;

    public KeyValueBundle(Map<String, Object> map) {
        this.map = map;
    }
}
