/*
 * Dialog click listener with two shared instances. The type fixed at construction picks which
 * fragment class's DEFAULT_VALUE onClick reads.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

public final class LoginRegisterClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared constants for types 0 and 1.
     */
    public static final LoginRegisterClickListener LOGIN_LISTENER = new LoginRegisterClickListener(0);
    public static final LoginRegisterClickListener REGISTER_LISTENER = new LoginRegisterClickListener(1);

    /**
     * 0 selects the login-register fragment; any other value, including 1, selects the register
     * fragment.
     */
    public final int type;

    public LoginRegisterClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        switch (type) {
            case 0:
                int mode = UserCenterLoginRegisterFragment.DEFAULT_VALUE;
                break;
            default:
                int mode1 = UserCenterRegisterFragment.DEFAULT_VALUE;
                break;
        }
    }
}
