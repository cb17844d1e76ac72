// Stands in for the start-up hook of the SDK Plugins copies (a library internal no registry serves):
// there is no SDK behind it to start, so ensureStarted has nothing to do.
package app.init;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void ensureStarted() {
    }
}
