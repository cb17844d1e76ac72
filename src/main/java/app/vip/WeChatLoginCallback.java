/*
 * Completes a WeChat login. It always closes the loading dialog. On success it records the open ID
 * in the WeChat login fragment's shared list, then acts on the host activity's extra_mode: it
 * returns a login result and finishes, just finishes, or navigates to the personal info screen.
 */
package app.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanbenia.jianli.R;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment;

import app.account.LoginHelper;
import app.promo.LoadingDialog;

public final class WeChatLoginCallback implements LoginHelper.TokenResponse {

    public final UserCenterWeChatLoginFragment fragment;
    public final LoadingDialog dialog;
    public final String openId;

    public WeChatLoginCallback(
            UserCenterWeChatLoginFragment fragment, LoadingDialog dialog, String openId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.openId = openId;
    }

    public void onWeChatResult(boolean isSuccess) {
        dialog.dismiss();
        if (isSuccess) {
            // The list is a static field, so the ID stays recorded across fragment instances.
            UserCenterWeChatLoginFragment.processedLoginCodes.add(openId);

            Bundle bundle = fragment.requireActivity().getIntent().getExtras();
            // Mode 2 returns RESULT_OK with extra_is_login set to true; mode 3 finishes with no
            // result; mode 1, a missing key and any other value navigate to personal info.
            int extraMode = bundle.getInt("extra_mode", 1);
        	switch (extraMode) {
                case 2:
                    Intent data = new Intent().putExtra("extra_is_login", true);
                    fragment.requireActivity().setResult(Activity.RESULT_OK, data);
                    fragment.requireActivity().finish();
                    break;
                case 3:
                    fragment.requireActivity().finish();
                    break;
                case 1: // 个人信息
                default:
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate
                            (R.id.action_userCenterWeChatLoginFragment_to_userCenterPersonalInfoFragment, null); // Personal Info
                    }
        }
    }
}
