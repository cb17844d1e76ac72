/*
 * Dialog click listener with two shared instances. The type given at construction picks which
 * fragment class's DEFAULT_VALUE onClick reads.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

public final class LoginResetClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared constants for types 0 and 1.
     */
    public static final LoginResetClickListener LOGIN_LISTENER = new LoginResetClickListener(0);
    public static final LoginResetClickListener RESET_LISTENER = new LoginResetClickListener(1);

    /**
     * 0 selects the login fragment; any other value, including 1, selects the reset password
     * fragment.
     */
    public final int type;

    public LoginResetClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        switch (type) {
            case 0:
                int mode = UserCenterLoginFragment.DEFAULT_VALUE;
                break;
            default:
                int mode1 = UserCenterResetPasswordFragment.DEFAULT_VALUE;
                break;
        }
    }
}
