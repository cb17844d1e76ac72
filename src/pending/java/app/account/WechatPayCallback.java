package app.account;

import android.app.Activity;

import app.callbacks.MultiCallback;

import n8.b_2;
import n8.d;
import n8.y_2;

/**
 * When a callback is set, each response calls payWithWechat exactly once. The callback must be a
 * MultiCallback, or the cast throws.
 */
public final class WechatPayCallback implements d<WechatPayResponse> {
    public final Activity activity;
    public final LoginHelper.ExpireRule callback;

    public WechatPayCallback(LoginHelper.ExpireRule callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void a(b_2<WechatPayResponse> call, Throwable t) {
        // 支付失败
        LoginHelper.ExpireRule callback = this.callback;
        if (callback != null) {
            ((MultiCallback) callback).payWithWechat(false, null);
        }

        // The callback hears false before the network error is shown.
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void b(b_2<WechatPayResponse> call, y_2<WechatPayResponse> response) {
        WechatPayResponse body = response.b;
        // A missing body and a non-200 status are handled alike, and showLoginError gets the body,
        // which may be null.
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
        if (callback != null) {
            ((MultiCallback) callback).payWithWechat(true, response.b);
        }
    }
}
