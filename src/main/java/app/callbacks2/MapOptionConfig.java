/*
 * Key-value bundle built directly from a string-keyed map.
 */
package app.callbacks2;

import java.util.Map;

public final class MapOptionConfig extends KeyValueBundle {
    public MapOptionConfig(Map<String, Object> map) {
        super(map);
    }
}
