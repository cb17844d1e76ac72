/*
 * Subclasses supply the routes. createRoutes runs in Application.onCreate, before any activity
 * starts, so ActivityRoutes.config is set before screens read it.
 */
package base;

import android.app.Application;

import app.base.ActivityRoutes;

/**
 * The application base: makes the app's routes once, at creation, and keeps them as
 * {@link ActivityRoutes#config}.
 */
public abstract class BaseApplication extends Application {

    /** The app's routes and company settings. */
    protected abstract ActivityRoutes createRoutes();

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityRoutes.config = createRoutes();
    }
}
