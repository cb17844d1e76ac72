package app.account;

import android.app.Activity;

import app.pay.PayFlowCallbacks;

import n8.b_2;
import n8.d;
import n8.y_2;

/**
 * When a callback is set, each response calls onUserStatusChecked exactly once. The callback must
 * be a PayFlowCallbacks, or the cast throws.
 */
public final class UserStatusCallback implements d<UserStatusResponse> {
    public final Activity activity;
    public final LoginHelper.StatusResponse callback;

    public UserStatusCallback(LoginHelper.StatusResponse callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void a(b_2<UserStatusResponse> call, Throwable t) {
        // 验证失败
        LoginHelper.StatusResponse callback = this.callback;
        if (callback != null) {
            ((PayFlowCallbacks) callback).onUserStatusChecked(false);
        }

        // The callback hears false before the network error is shown.
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void b(b_2<UserStatusResponse> call, y_2<UserStatusResponse> response) {
        UserStatusResponse resp = response.b;
        // A missing body and a non-200 status are handled alike, and showLoginError gets the body,
        // which may be null.
        if (resp == null || !resp.isSuccess()) {
            // 验证失败
            LoginHelper.StatusResponse callback = this.callback;
            if (callback != null) {
                ((PayFlowCallbacks) callback).onUserStatusChecked(false);
            }

            LoginHelper.showLoginError(activity, resp);
            return;
        }

        // 验证成功
        LoginHelper.StatusResponse callback = this.callback;
        if (callback != null) {
            ((PayFlowCallbacks) callback).onUserStatusChecked(true);
        }
    }
}
