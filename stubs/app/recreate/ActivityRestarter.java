// Stands in for the reflective handles of androidx.core.app.ActivityRecreator, which core keeps
// package-private. No hidden ActivityThread method is looked up: every handle stays null, so
// MiscTaskRunnable kind 1 always takes its Activity.recreate() fallback.
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRestarter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Field mainThreadField;
    public static Field applicationThreadField;
    public static Method stopMethod;
    public static Method stopMethodLegacy;
    public static Method relaunchMethod;

    private ActivityRestarter() {
    }

    /** API 26 and 27 need the relaunch request instead of recreate(). */
    public static boolean needsRelaunch() {
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    /** Watches the activity being recreated; this stand-in only keeps the token it is given. */
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public Object token;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
        }

        /**
         * Every callback is empty here; androidx's version records the start and destruction of
         * the watched activity.
         */
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
