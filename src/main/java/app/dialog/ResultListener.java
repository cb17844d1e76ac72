/*
 * It has one method, so callers can pass a lambda.
 */
package app.dialog;

/**
 * Told once whether a step (a dialog, an ad or the ads set-up) ended well.
 */
public interface ResultListener {
    void onDialogResult(boolean isSuccess);
}
