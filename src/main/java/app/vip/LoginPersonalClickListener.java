/*
 * Dialog click listener with three shared instances. The type fixed at construction selects which
 * fragment class's DEFAULT_VALUE onClick reads; the dialog and the button index play no part.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

public final class LoginPersonalClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared constants, one for each of the types 0, 1 and 2.
     */
    public static final LoginPersonalClickListener LOGIN_LISTENER = new LoginPersonalClickListener(0);
    public static final LoginPersonalClickListener PERSONAL_INFO_LISTENER = new LoginPersonalClickListener(1);
    public static final LoginPersonalClickListener RESET_LISTENER = new LoginPersonalClickListener(2);

    /**
     * 0 selects the login fragment and 1 the personal info fragment; every other value, including
     * 2, falls to the reset password fragment.
     */
    public final int type;

    public LoginPersonalClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        switch (type) {
            case 0:
                int mode = UserCenterLoginFragment.DEFAULT_VALUE;
                break;
            case 1:
                int mode1 = UserCenterPersonalInfoFragment.DEFAULT_VALUE;
                break;
            default:
                int mode2 = UserCenterResetPasswordFragment.DEFAULT_VALUE;
                break;
        }
    }
}
