/*
 * Gives static access to one Gson, the library's default SPUtils store and the key format for a
 * resume's sections, so every caller serializes the same way and reads the same store.
 */
package app.core;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

/**
 * The app's shared JSON mapper and key-value store, and the store key of a resume's sections.
 */
public final class AppServices {

    /**
     * Created once with default settings when the class loads, and handed out as the same instance
     * every time.
     */
    private static final Gson GSON = new Gson();

    private AppServices() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** The default preferences store; a missing string reads as "". */
    public static SPUtils keyValueStore() {
        return SPUtils.getInstance();
    }

    /** The store key of the preview list (the sections) of the resume with this uuid. */
    public static String jianliDataKey(String uuid) {
        // For example, uuid abc gives KEY_JIANLI_DATA_abc, and a null uuid gives
        // KEY_JIANLI_DATA_null through Java string concatenation.
        return "KEY_JIANLI_DATA_" + uuid;
    }
}
