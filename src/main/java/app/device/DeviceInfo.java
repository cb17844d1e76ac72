/*
 * get formats the Build maker, model and release fields into a new Info on each call. Info's
 * constructor is package-private, so only this package can create one.
 */
package app.device;

import android.os.Build;

/**
 * What the account server is told about this device.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static final class Info {
        /** Maker, model and Android version, e.g. "Google Pixel 7 / Android 14". */
        public final String info;

        Info(String info) {
            this.info = info;
        }
    }

    public static Info get() {
        return new Info(String.format("%s %s / Android %s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE));
    }
}
