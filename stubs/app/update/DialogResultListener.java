package app.update;

/**
 * Stand-in for the update checker's status callback: how a download posts its status line.
 */
public interface DialogResultListener {
    void postStatusToUi(int isError, String status);
}
