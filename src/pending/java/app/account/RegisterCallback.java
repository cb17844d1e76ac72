package app.account;

import android.app.Activity;

import app.vip.LoginRegisterCheckCallback;

import n8.b_2;
import n8.d;
import n8.y_2;

/**
 * When a callback is set, each response calls onCheckResult exactly once. The callback must be a
 * LoginRegisterCheckCallback, or the cast throws.
 */
public final class RegisterCallback implements d<RegisterStatusResponse> {
    public final Activity activity;
    public final LoginHelper.ResultListener callback;

    public RegisterCallback(LoginHelper.ResultListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void a(b_2<RegisterStatusResponse> call, Throwable t) {
        LoginHelper.ResultListener callback = this.callback;
        if (callback != null) {
            ((LoginRegisterCheckCallback) callback).onCheckResult(false, null);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void b(b_2<RegisterStatusResponse> call, y_2<RegisterStatusResponse> response) {
        RegisterStatusResponse body = response.b;
        // A missing body and a non-200 status are handled alike, and showLoginError gets the body,
        // which may be null.
        if (body == null || !body.isSuccess()) {
            LoginHelper.ResultListener callback = this.callback;
            if (callback != null) {
                ((LoginRegisterCheckCallback) callback).onCheckResult(false, null);
            }

            LoginHelper.showLoginError(activity, body);
            return;
        }

        LoginHelper.ResultListener callback = this.callback;
        // On success the whole body goes to the callback, so register and pass are read there.
        if (callback != null) {
            ((LoginRegisterCheckCallback) callback).onCheckResult(true, response.b);
        }

    }
}
