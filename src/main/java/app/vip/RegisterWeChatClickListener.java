/*
 * Dialog click listener with three shared instances. Its type is fixed at construction, and
 * onClick switches on it to read one static value from the register fragment, the WeChat login
 * fragment or the payment fragment; the dialog and button index are ignored.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment;

import java.util.ArrayList;

public final class RegisterWeChatClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared constants for types 0, 1 and 2; type 2 reaches onClick's default branch.
     */
    public static final RegisterWeChatClickListener REGISTER_LISTENER = new RegisterWeChatClickListener(0);
    public static final RegisterWeChatClickListener WECHAT_LISTENER = new RegisterWeChatClickListener(1);
    public static final RegisterWeChatClickListener WECHAT_USERS = new RegisterWeChatClickListener(2);

    public final int type;

    /**
     * 0 reads the register fragment's field, 1 the shared processedLoginCodes list, and any other
     * value PaymentFragment.defaultMode.
     */
    public RegisterWeChatClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        switch (type) {
            case 0:
                int mode = UserCenterRegisterFragment.DEFAULT_VALUE;
                break;
            case 1:
                ArrayList<String> processedLoginCodes = UserCenterWeChatLoginFragment.processedLoginCodes;
                break;
            default:
                // Any type other than 0 or 1 lands here, not only 2.
                int defaultMode = PaymentFragment.defaultMode;
                break;
        }
    }
}
