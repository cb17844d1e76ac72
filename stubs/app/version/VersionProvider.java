package app.version;

/**
 * Stand-in for the crash-report set-up's build information source, which the crash callback asks
 * for the build's version. No crash report is sent here, so nothing asks.
 */
public interface VersionProvider {

    final class BuildInfo {
        public Object version;
    }

    BuildInfo getBuildInfo();
}
