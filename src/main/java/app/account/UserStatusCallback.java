/*
 * Turns the outcome of a UserStatusResponse request into one boolean for a
 * LoginHelper.StatusResponse listener. When the check fails, it also reports an error through
 * LoginHelper. Transport failures use showNetworkError. A null body or a status_code other than
 * 200 uses showLoginError with that body.
 */
package app.account;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When a callback is set, each response calls onUserStatusChecked exactly once. The callback must
 * be a LoginHelper.StatusResponse.
 */
public final class UserStatusCallback implements Callback<UserStatusResponse> {
    public final Activity activity;
    public final LoginHelper.StatusResponse callback;

    public UserStatusCallback(LoginHelper.StatusResponse callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<UserStatusResponse> call, Throwable t) {
        // 验证失败
        LoginHelper.StatusResponse callback = this.callback;
        // A null listener only skips the notification; the network error is still shown.
        if (callback != null) {
            callback.onUserStatusChecked(false);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<UserStatusResponse> call, Response<UserStatusResponse> response) {
        UserStatusResponse resp = response.body();
        // Retrofit's body() is null for a non-2xx HTTP code, so both that and a status_code other
        // than 200 are treated as a failed check.
        if (resp == null || !resp.isSuccess()) {
            // 验证失败
            LoginHelper.StatusResponse callback = this.callback;
            if (callback != null) {
                callback.onUserStatusChecked(false);
            }

            LoginHelper.showLoginError(activity, resp);
            return;
        }

        // 验证成功
        LoginHelper.StatusResponse callback = this.callback;
        if (callback != null) {
            // Reached only when the body's status_code is exactly 200.
            callback.onUserStatusChecked(true);
        }
    }
}
