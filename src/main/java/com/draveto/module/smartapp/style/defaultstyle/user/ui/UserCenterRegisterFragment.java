/*
 * Shows the registration step for a phone number taken from the arguments. It has a read-only
 * phone field, a password field that gets focus, an SMS code block shown unless is_check_pass is
 * true, and a privacy checkbox. Views are kept in public fields. The get-code, user-agreement,
 * privacy and register controls receive listeners built with this fragment.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.camera.a_2;
import com.luck.picture.lib.camera.view.f_2;
import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

/**
 * 注册
 */
public class UserCenterRegisterFragment extends BaseLayoutFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserCenterRegisterFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_register);
    }

    public String phoneNumber;
    public boolean isCheckPass = false;

    public View verifyCodeView;

    public EditText passwordEdit;
    public CheckBox privacyCheckBox;

    public EditText smsCodeEdit;
    public TextView getSmsButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isCheckPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        verifyCodeView = view.findViewById(R.id.verify_code);
        // Unlike the login screen, the password field stays visible in both modes; is_check_pass
        // only hides the code block.
        verifyCodeView.setVisibility(isCheckPass ? View.GONE : View.VISIBLE);

        EditText phoneEdit = view.findViewById(R.id.edit_text_phone);
        phoneEdit.setText(phoneNumber);
        // The phone number came from the previous step and cannot be edited here.
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        passwordEdit = view.findViewById(R.id.edit_text_password);
        passwordEdit.requestFocus();
        // Kept in a field so its checked state can still be reached after onViewCreated returns.
        privacyCheckBox = view.findViewById(R.id.check_privacy);

        smsCodeEdit = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new f_2(this, 4));

        view.findViewById(R.id.user_agreement_info).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 8));
        view.findViewById(R.id.privacy_info).setOnClickListener(new com.luck.picture.lib.camera.view.e_2(this, 7));
        view.findViewById(R.id.btn_register).setOnClickListener(new a_2(this, 6));
    }
}
