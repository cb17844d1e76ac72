/*
 * Handles the result of a phone registration check. It always closes the loading dialog first. On
 * success it passes the phone number and a pass flag to the login screen if the number is already
 * registered, or to the register screen if not. On failure it only closes the dialog.
 */
package app.vip;

import android.os.Bundle;

import com.lanbenia.jianli.R;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment;

import app.account.LoginHelper;
import app.account.RegisterStatusResponse;
import app.promo.LoadingDialog;

public final class LoginRegisterCheckCallback implements LoginHelper.ResultListener {

    public final UserCenterLoginRegisterFragment fragment;
    public final LoadingDialog dialog;
    public final String phoneNumber;

    public LoginRegisterCheckCallback(
            UserCenterLoginRegisterFragment fragment, LoadingDialog dialog, String phoneNumber) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    public void onCheckResult(boolean isSuccess, RegisterStatusResponse response) {
        dialog.dismiss();
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("phone_number", phoneNumber);
            // Only a pass value of exactly 1 counts as passed; any other number, such as 0 or 2,
            // gives false.
            bundle.putBoolean("is_check_pass", response.pass == 1);
            // A register value of exactly 1 routes to login; anything else, such as 0, routes to
            // registration with the same bundle.
            boolean isRegistered = response.register == 1;
            if (isRegistered) {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_userCenterLoginRegisterFragment_to_userCenterLoginFragment, bundle); // Login
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_userCenterLoginRegisterFragment_to_userCenterRegisterFragment, bundle); // Register
            }
        }
    }
}
