/*
 * Receives the boolean result of a password reset, for the reset fragment and the loading dialog
 * shown while it ran.
 */
package callbacks;

import androidx.fragment.app.DialogFragment;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

/**
 * Hears the reset-password outcome: the loading dialog closes either way, and a new password takes
 * the user back to log in with it.
 */
public final class ResetPasswordResultHandler {
    public final UserCenterResetPasswordFragment fragment;
    public final DialogFragment dialog;

    public ResetPasswordResultHandler(UserCenterResetPasswordFragment fragment, DialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onResult(boolean isSuccess) {
        // The dialog is dismissed before the branch, so a failure doesn't leave the spinner up;
        // only success calls onResetRequested.
        dialog.dismiss();
        if (isSuccess) {
            fragment.onResetRequested();
        }
    }
}
