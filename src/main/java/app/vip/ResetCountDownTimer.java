/*
 * Runs a ninety-second countdown on the reset password fragment's SMS code button. Each second it
 * shows the remaining seconds in gray. When time runs out, it re-enables the button, restores the
 * label and paints the text in the theme's primary color.
 */
package app.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;

import com.lanbenia.jianli.R;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

public final class ResetCountDownTimer extends CountDownTimer {

    public final UserCenterResetPasswordFragment fragment;

    public ResetCountDownTimer(UserCenterResetPasswordFragment fragment) {
        // 90000 ms in total at 1000 ms per tick; integer division makes 1500 ms show as 1.
        super(90000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A detached fragment has no context for resources, so the timer cancels itself rather
        // than update a view that is gone.
        if (fragment.getContext() == null) {
            cancel();
            return;
        }

        fragment.getSmsButton.setText(fragment.getString(R.string.smartapp_default_style_user_center_register_wait_next_verify_code,
                millisUntilFinished / 1000L));
        fragment.getSmsButton.setTextColor(fragment.getResources().getColor(android.R.color.darker_gray));
    }

    @Override
    public void onFinish() {
        // If the fragment has been detached by the finish, the button keeps its state.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.getSmsButton.setEnabled(true);
        fragment.getSmsButton.setText(R.string.smartapp_default_style_user_center_register_edit_get_verify_code);
        Context context = fragment.requireContext();
        TypedValue value = new TypedValue();
        // value.data is 0 here, so colorPrimary is read from the context's theme itself
        TypedArray arr = context.obtainStyledAttributes(value.data, new int[]{R.attr.colorPrimary});
        // If the theme defines no colorPrimary, the fallback 0 gives transparent text.
        int primaryColor = arr.getColor(0, 0);
        arr.recycle();
        fragment.getSmsButton.setTextColor(primaryColor);
    }
}
