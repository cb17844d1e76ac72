/*
 * Dialog click listener with two shared instances. The type given at construction selects whether
 * onClick reads the WeChat login fragment's shared list of processed codes or the payment
 * fragment's default mode.
 */
package app.vip;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment;

import java.util.ArrayList;

public final class WeChatExitClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared constants for types 0 and 1.
     */
    public static final WeChatExitClickListener WECHAT_USERS_LISTENER = new WeChatExitClickListener(0);
    public static final WeChatExitClickListener EXIT_LISTENER = new WeChatExitClickListener(1);

    public final int type;

    /**
     * 0 reads the shared processedLoginCodes list; any other value reads
     * PaymentFragment.defaultMode.
     */
    public WeChatExitClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads a static field of the fragment class.
        switch (type) {
            case 0:
                ArrayList<String> processedLoginCodes = UserCenterWeChatLoginFragment.processedLoginCodes;
                break;
            // Every type other than 0 behaves like 1.
            default:
                int defaultMode = PaymentFragment.defaultMode;
                break;
        }
    }
}
