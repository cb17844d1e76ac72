/*
 * Maps a fixed mode to a dialog button action. Four shared instances cover modes 0 to 3. A click
 * takes only the branch for its mode, and that branch reads a state constant from the related
 * screen where one exists.
 */
package app.promo;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * These instances are stateless, so one object can serve any number of dialogs.
     */
    public static final ConfirmDialogClickListener FEEDBACK = new ConfirmDialogClickListener(0);
    public static final ConfirmDialogClickListener CANCEL = new ConfirmDialogClickListener(1);
    public static final ConfirmDialogClickListener PERSONAL_INFO = new ConfirmDialogClickListener(2);
    public static final ConfirmDialogClickListener REGISTER = new ConfirmDialogClickListener(3);

    /**
     * Fixed at construction. Modes 0, 1 and 2 have their own branches, and every other value,
     * including 3, lands in default.
     */
    public final int mode;

    public ConfirmDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case ends with return, so no case falls into the next.
        switch (mode) {
            case 0:
                int feedbackState = FeedbackFragment.STATE_DEFAULT;
                return;
            case 1:
                return;
            case 2:
                int personalInfoState = UserCenterPersonalInfoFragment.DEFAULT_VALUE;
                return;

            default:
                int registerState = UserCenterRegisterFragment.DEFAULT_VALUE;
        }
    }
}
