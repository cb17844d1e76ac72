/*
 * Shows the password reset step for the phone number passed in arguments. The screen has a
 * read-only phone field, a new-password field and an SMS code field. The get-code and reset
 * buttons receive listeners built with this fragment, and onResetRequested leaves the screen.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.camera.view.f_2;
import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

import androidx.navigation.fragment.NavHostFragment;

/**
 * 重置密码
 */
public class UserCenterResetPasswordFragment extends BaseLayoutFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserCenterResetPasswordFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_reset_password);
    }

    public String phoneNumber;

    public EditText passwordEdit;

    public EditText smsCodeEdit;
    public TextView getSmsButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if no arguments were set; a missing phone_number leaves the
        // phone field empty.
        phoneNumber = requireArguments().getString("phone_number");

        EditText phoneEdit = view.findViewById(R.id.edit_text_phone);
        phoneEdit.setText(phoneNumber);
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        passwordEdit = view.findViewById(R.id.edit_text_password);

        smsCodeEdit = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new f_2(this, 5));

        view.findViewById(R.id.btn_reset_password).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 9));
    }

    /**
     * The password was reset: back to the login screen, where the new password works.
     */
    public void onResetRequested() {
        // navigateUp pops this destination and returns to whichever one is below it in the back
        // stack.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
