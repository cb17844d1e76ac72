/*
 * Delivers a WechatPayResponse to a payment listener. The listener is held as
 * LoginHelper.ExpireRule but cast to MultiCallback on each notification, so any other
 * implementation throws ClassCastException. Failures call payWithWechat(false, null) and then show
 * a network or login error. A successful body is passed along with true.
 */
package app.account;

import android.app.Activity;

import app.callbacks.MultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WechatPayCallback implements Callback<WechatPayResponse> {
    public final Activity activity;
    public final LoginHelper.ExpireRule callback;

    public WechatPayCallback(LoginHelper.ExpireRule callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<WechatPayResponse> call, Throwable t) {
        // 支付失败
        LoginHelper.ExpireRule callback = this.callback;
        if (callback != null) {
            ((MultiCallback) callback).payWithWechat(false, null);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<WechatPayResponse> call, Response<WechatPayResponse> response) {
        WechatPayResponse body = response.body();
        // A null body, from a non-2xx HTTP code, or a status_code other than 200 means no payment
        // data is passed on.
        if (body == null || !body.isSuccess()) {
            // 支付失败
            LoginHelper.ExpireRule callback = this.callback;
            if (callback != null) {
                ((MultiCallback) callback).payWithWechat(false, null);
            }

            LoginHelper.showLoginError(activity, body);
            return;
        }

        // 支付信息
        LoginHelper.ExpireRule callback = this.callback;
        // response.body() is the body already checked above, so the listener receives non-null
        // payment fields holder.
        if (callback != null) {
            ((MultiCallback) callback).payWithWechat(true, response.body());
        }
    }
}
