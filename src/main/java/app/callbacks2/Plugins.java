/*
 * Process-wide registry of plugins plus the application context. init stores the context, which
 * getUtdid reads, so init must run before getUtdid.
 */
package app.callbacks2;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

import java.util.ArrayList;
import java.util.List;

import app.init.Bootstrap;
import app.log.ErrorReporter;

public final class Plugins {

    public static Plugins INSTANCE;
    public Object context;
    public List<Plugin> plugins = new ArrayList<>();

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static Plugins getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Plugins();
        }
        return INSTANCE;
    }

    public Plugins() {
    }

    public Plugins(List<Plugin> plugins) {
        this.plugins = new ArrayList<>(plugins);
    }

    public final void init(Context context) {
        Bootstrap.ensureStarted();
        this.context = context.getApplicationContext();
    }

    public final String getUtdid() {
        String str;
        try {
            str = UTDevice.getUtdid((Context) this.context);
        } catch (Throwable th) {
            ErrorReporter.report(th);
            // Any failure is reported and replaced by the fixed string "getUtdidEx", so callers
            // get a string rather than an exception.
            str = "getUtdidEx";
        }
        return str;
    }

    public final Plugin findPlugin(Class cls) {
        for (Plugin plugin : this.plugins) {
            // Matches the exact class only, so a subclass instance does not match. The first match
            // wins, and null means there is none.
            if (plugin.getClass() == cls) {
                return plugin;
            }
        }
        return null;
    }
}
