/*
 * get reads the stored id and, only when it is empty, makes a random UUID string and writes it
 * under KEY, so every later call returns that same string. The class cannot be instantiated.
 */
package app.device;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * A random id made on first use and kept in the default store, so the account server sees one id
 * per installation.
 */
public final class DeviceIdProvider {

    private static final String KEY = "key_installation_id";

    private DeviceIdProvider() {
    }

    public static String get() {
        SPUtils store = SPUtils.getInstance();
        String id = store.getString(KEY);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            store.put(KEY, id);
        }
        return id;
    }
}
