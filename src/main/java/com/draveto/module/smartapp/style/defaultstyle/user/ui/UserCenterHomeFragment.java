/*
 * Routes the user-center entry on every start: a logged-in user goes to personal info; otherwise
 * the WeChat login screen is used when WeChat pay is supported, else the phone login/register
 * screen.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import androidx.navigation.fragment.NavHostFragment;

import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

import app.pay.config.PayConfig;
import app.pay.config.UserPrefs;

public class UserCenterHomeFragment extends BaseLayoutFragment {

    public final PayConfig payConfig = new PayConfig();

    @Override
    public final void onStart() {
        super.onStart();
        // The config must be loaded before supportWechatPay is read; since the login check comes
        // first, the config only decides the route for logged-out users.
        payConfig.loadConfig(requireContext());
        if (UserPrefs.isLoggedIn(requireContext())) {
            NavHostFragment.findNavController(this).navigate(R.id.action_userCenterHomeFragment_to_userCenterPersonalInfoFragment, null);
        } else if (payConfig.supportWechatPay) {
            NavHostFragment.findNavController(this).navigate(R.id.action_userCenterHomeFragment_to_userCenterWeChatLoginFragment, null);
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.action_userCenterHomeFragment_to_userCenterLoginRegisterFragment, null);
        }
    }
}
