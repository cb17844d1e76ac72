/*
 * Runs WeChat login through a local broadcast receiver that is registered while the view exists.
 * For each login code it receives, it shows a loading dialog and sends the code with device
 * details to the account API, routing the outcome through WeChatLoginCallback. Codes already in
 * the static processedLoginCodes list are skipped, so a repeated broadcast does not start a second
 * login. The screen also offers an underlined phone-login link, agreement and privacy links, and a
 * login button whose listener gets the privacy checkbox.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.camera.view.d;
import com.luck.picture.lib.g_2;
import com.lanbenia.jianli.R;

import java.util.ArrayList;

import app.account.UserInfoCallback;
import app.account.LoginHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.listener.ClickListener;

import common.BaseLayoutFragment;

import app.device.DeviceIdProvider;
import app.device.DeviceInfo;

import app.adapter.DispatchClickListener;

import app.promo.LoadingDialog;

import app.vip.WeChatLoginCallback;

import app.pay.config.UserPrefs;

/**
 * 微信登录
 */
public class UserCenterWeChatLoginFragment extends BaseLayoutFragment {

    public UserCenterWeChatLoginFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_wechat_login);
    }

    /**
     * Static, so every instance in the process shares it and it survives view recreation; it is
     * checked before any login request starts.
     */
    public static final ArrayList<String> processedLoginCodes = new ArrayList<>();

    public BroadcastReceiver wechatReceiver;

    @Override
    public final void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so each view has one
        // live receiver; the null check covers a view torn down before the receiver was set.
        if (wechatReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wechatReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                final String loginCode = intent.getStringExtra("extra_wechat_login_code");
                // Broadcasts with a missing or empty code are ignored.
                if (!TextUtils.isEmpty(loginCode)) {
                    // 跳过已处理过的登录码
                    if (!processedLoginCodes.contains(loginCode)) {
                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
                        FragmentActivity fm = requireActivity();
                        WeChatLoginCallback callback = new WeChatLoginCallback(UserCenterWeChatLoginFragment.this, loadingDialog, loginCode);
                        try {
                            DeviceInfo.Info deviceInfo = DeviceInfo.get();
                            // Uses the application context for the API, package name and stored
                            // device id; the asynchronous response goes to UserInfoCallback, which
                            // wraps the activity and the WeChat callback.
                            LoginHelper.createAccountApi(fm.getApplicationContext())
                                    .loginByWeChat(fm.getApplicationContext().getPackageName(), loginCode,
                                            UserPrefs.readString(fm.getApplicationContext(), "key_device_id"),
                                            deviceInfo.info, DeviceIdProvider.get())
                                    .enqueue(new UserInfoCallback(fm, callback));
                        } catch (Exception e) {
                            // An exception thrown while building or enqueuing the request is
                            // reported to the callback as failure.
                            callback.onWeChatResult(false);
                        }
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(wechatReceiver,
                new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED"));

        TextView phone_login = view.findViewById(R.id.phone_login);
        // setFlags replaces the whole flag set and so clears anti-aliasing, which is why it is
        // switched back on right after.
        phone_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phone_login.getPaint().setAntiAlias(true);
        phone_login.setOnClickListener(new ClickListener(this, 6));

        CheckBox checkPrivacy = view.findViewById(R.id.check_privacy);
        view.findViewById(R.id.user_agreement_info).setOnClickListener(new d(this, 7));
        view.findViewById(R.id.privacy_info).setOnClickListener(new g_2(this, 5));
        view.findViewById(R.id.btn_wechat_login).setOnClickListener(new DispatchClickListener(this, checkPrivacy, 3));
    }
}
