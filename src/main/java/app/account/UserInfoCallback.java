/*
 * Completes a login from a UserInfoResponse. On success it marks the user logged in with login
 * type 1 and stores the returned profile fields through UserPrefs, and only then tells the
 * listener. On any failure it tells the listener false and reports the error through LoginHelper.
 * The listener is typed LoginHelper.TokenResponse but is cast to WeChatLoginCallback at each
 * notification, so another implementation throws ClassCastException.
 */
package app.account;

import android.app.Activity;
import android.content.Context;

import app.vip.WeChatLoginCallback;

import app.pay.config.UserPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserInfoResponse> {
    public final Activity activity;
    public final LoginHelper.TokenResponse callback;

    public UserInfoCallback(Activity activity, LoginHelper.TokenResponse callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<UserInfoResponse> call, Throwable t) {
        LoginHelper.TokenResponse callback = this.callback;
        if (callback != null) {
            ((WeChatLoginCallback) callback).onWeChatResult(false);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
        UserInfoResponse userInfo = response.body();
        // Retrofit gives a null body for a non-2xx HTTP code, so both that and a status_code other
        // than 200 end here with nothing written.
        if (userInfo == null || !userInfo.isSuccess()) {
            LoginHelper.TokenResponse callback = this.callback;
            if (callback != null) {
                ((WeChatLoginCallback) callback).onWeChatResult(false);
            }

            LoginHelper.showLoginError(activity, userInfo);
            return;
        }

        // The activity must be non-null on this path; every preference write goes through its
        // application context.
        Context context = activity.getApplicationContext();
        UserPrefs.setLoggedIn(context, true);
        UserPrefs.setLoginType(context, 1);

        // 把用户信息写文件
        UserPrefs.writeLong(context, "key_user_id", userInfo.userId);
        UserPrefs.writeString(context, "key_device_id", userInfo.deviceUuid);
        UserPrefs.writeString(context, "key_wechat_nickname", userInfo.wechatNickname);
        UserPrefs.writeString(context, "key_head_img_url", userInfo.headImgUrl);
        // The stored value is create_ts times 1000, so 1700000000 becomes 1700000000000.
        UserPrefs.writeLong(context, "key_create_timestamp", userInfo.createTs * 1000L);

        // The listener runs after every write above, so it can already read the stored fields.
        LoginHelper.TokenResponse callback = this.callback;
        if (callback != null) {
            ((WeChatLoginCallback) callback).onWeChatResult(true);
        }
    }
}
