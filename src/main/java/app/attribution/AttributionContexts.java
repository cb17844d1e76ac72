package app.attribution;

import android.content.Context;
import android.os.Build;

public final class AttributionContexts {
    public static final class AttributionApi30 {

        /**
         * These call API 30 methods, so callers must check SDK_INT >= 30 first.
         */
        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }

        public static Context createAttributionContext(Context context, String attribution) {
            return context.createAttributionContext(attribution);
        }

    }

    /**
     * Get an {@link Context} related to the package's attribution, if attributions are supported.
     *
     * @param context The context to attribute from
     * @return The attribution context if supported and available, the application context if not
     */
    public static Context getAttributionContext(Context context) {
        // The tag is read from the given context but applied to the application context. Below API
        // 30, or with no tag, the plain application context is returned.
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionApi30.getAttributionTag(context);
            if (attributionTag != null) {
                appContext = AttributionApi30.createAttributionContext(appContext, attributionTag);
            }
        }
        return appContext;
    }
}
