/*
 * Shows the account login step for a phone number passed in arguments. The is_check_pass argument
 * switches between password entry and SMS verification code entry. Views are kept in public
 * fields, and the get-code, login and forgot-password controls get listeners built with this
 * fragment.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.camera.view.d;
import com.luck.picture.lib.camera.view.f_2;
import com.luck.picture.lib.g_2;
import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

/**
 * 账号登录
 */
public class UserCenterLoginFragment extends BaseLayoutFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserCenterLoginFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_login);
    }

    public String phoneNumber;
    public boolean isCheckPass = false;

    public View verifyCodeView;

    public EditText passwordEdit;

    public EditText smsCodeEdit;
    public TextView getSmsButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was created without arguments; a missing
        // is_check_pass means false, which shows the code block.
        isCheckPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        verifyCodeView = view.findViewById(R.id.verify_code);
        // Exactly one of the code block and the password field is visible: true shows the
        // password, false shows the code.
        verifyCodeView.setVisibility(isCheckPass ? View.GONE : View.VISIBLE);

        EditText phoneEdit = view.findViewById(R.id.edit_text_phone);
        phoneEdit.setText(phoneNumber);
        // The phone number is display-only, so focus is disabled in both modes.
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        passwordEdit = view.findViewById(R.id.edit_text_password);
        passwordEdit.setVisibility(isCheckPass ? View.VISIBLE : View.GONE);
        passwordEdit.requestFocus();

        smsCodeEdit = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new d(this, 6));

        view.findViewById(R.id.btn_login).setOnClickListener(new g_2(this, 4));

        view.findViewById(R.id.forget_pwd).setOnClickListener(new f_2(this, 3));
    }
}
