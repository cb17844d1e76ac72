/*
 * Open and close notifications for a session, with a no-op implementation for callers that need
 * none.
 */
package app.callbacks2;

public interface SessionCallback {

    void onOpen();

    void onClose();

    final class NoOpCallback implements SessionCallback {
        public NoOpCallback() {
        }

        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }
    }
}
