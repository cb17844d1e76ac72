/*
 * Handles the result of requesting a reset code. It always closes the loading dialog. On success
 * it moves focus to the password field, disables the SMS button and starts its ninety-second
 * countdown.
 */
package app.vip;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

import app.account.LoginHelper;
import app.promo.LoadingDialog;

public final class ResetPasswordCallback implements LoginHelper.CheckCallback {

    public final UserCenterResetPasswordFragment fragment;
    public final LoadingDialog dialog;

    public ResetPasswordCallback(UserCenterResetPasswordFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCheckResult(boolean isSuccess) {
        dialog.dismiss();
        if (isSuccess) {
            fragment.passwordEdit.requestFocus();
            // Stays disabled until ResetCountDownTimer.onFinish enables it again.
            fragment.getSmsButton.setEnabled(false);
            new ResetCountDownTimer(fragment).start();
        }
    }
}
