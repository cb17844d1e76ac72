/*
 * Shows the logged-in user's profile from stored preferences: the avatar, the account creation
 * date, and either the phone number or the WeChat nickname, depending on the stored login type.
 * Each start also asks LoginHelper to sync the expiry time. The logout button and the delete-user
 * row get listeners built with this fragment.
 */
package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbenia.jianli.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.account.LoginHelper;

import common.BaseLayoutFragment;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.pay.config.UserPrefs;

public class UserCenterPersonalInfoFragment extends BaseLayoutFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserCenterPersonalInfoFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_personal_info);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, not only on first creation, with a null second argument.
        LoginHelper.syncExpireTime(requireActivity(), null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView avatar = view.findViewById(R.id.avatar);
        String headImgUrl = UserPrefs.readString(requireContext(), "key_head_img_url");
        // With no stored URL the image view keeps what the layout sets; otherwise Glide loads the
        // image cropped to a circle and shows the default avatar drawable until it arrives.
        if (!TextUtils.isEmpty(headImgUrl)) {
            Glide.with(requireContext())
                    .load(headImgUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.drawable.smartapp_defaultstyle_ic_avatar)
                    .into(avatar);
        }

        // Treated as epoch milliseconds and formatted in the default time zone; for example, 0
        // prints 1970/01/01 in zones at or east of UTC.
        long createTimestamp = UserPrefs.readLong(requireContext(), "key_create_timestamp");
        ((TextView) view.findViewById(R.id.create_timestamp))
                .setText(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(createTimestamp)));

        // Read straight from the user_info_pref file with a default of 0, so a missing key takes
        // the phone-number branch.
        int loginType = requireContext().getApplicationContext()
                .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .getInt("key_login_type", 0);
        // Only 0 and 1 are handled; any other value leaves both containers as the layout defines
        // them.
        switch (loginType) {
            case 0: {
                view.findViewById(R.id.phone_number_container).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.phone_number))
                        .setText(UserPrefs.readString(requireContext(), "key_phone_number"));
                break;
            }
            case 1: {
                view.findViewById(R.id.wechat_nickname_container).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.wechat_nickname))
                        .setText(UserPrefs.readString(requireContext(), "key_wechat_nickname"));
                break;
            }
        }

        view.findViewById(R.id.btn_logout).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 7));

        view.findViewById(R.id.delete_user_container)
                .setOnClickListener(new com.luck.picture.lib.camera.view.e_2(this, 6));
    }
}
