/*
 * First step of phone login or registration: focuses the phone number field and gives the next
 * button a listener that receives both this fragment and that field.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.f_2;
import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

/**
 * 手机号登录注册页
 */
public class UserCenterLoginRegisterFragment extends BaseLayoutFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserCenterLoginRegisterFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_login_register);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditText phoneEdit = view.findViewById(R.id.edit_text_phone);
        // Focus goes to the phone field so typing can start at once.
        phoneEdit.requestFocus();
        view.findViewById(R.id.btn_next).setOnClickListener(new f_2(this, phoneEdit, 3));
    }
}
