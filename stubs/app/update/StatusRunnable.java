package app.update;

/**
 * Stand-in for the update checker's status step: hands one status line to its listener.
 */
public final class StatusRunnable implements Runnable {
    private final String status;
    private final AppUpdater.StatusListener listener;
    private final int isError;

    public StatusRunnable(AppUpdater updater, String status, AppUpdater.StatusListener listener, int isError) {
        this.status = status;
        this.listener = listener;
        this.isError = isError;
    }

    @Override
    public void run() {
        listener.onStatus(status, isError);
    }
}
