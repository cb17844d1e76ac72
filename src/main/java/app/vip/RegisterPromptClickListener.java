/*
 * Single shared dialog click listener whose onClick reads the login-register fragment's
 * DEFAULT_VALUE, whatever the dialog or the button.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment;

public final class RegisterPromptClickListener implements DialogInterface.OnClickListener {

    public static final RegisterPromptClickListener INSTANCE = new RegisterPromptClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        int mode = UserCenterLoginRegisterFragment.DEFAULT_VALUE;
    }
}
