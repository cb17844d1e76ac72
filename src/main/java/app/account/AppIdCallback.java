/*
 * Receives the result of an asynchronous Retrofit request for an AppIdResponse and turns it into
 * one success-or-failure call on the listener. On failure, LoginHelper then reports an error.
 * Transport failures go to onFailure and are reported through showNetworkError. An HTTP response
 * with a missing body or a status code other than 200 goes through showLoginError with that body,
 * which may be null. Only a body whose isSuccess holds is passed on.
 */
package app.account;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When a callback is set, each response calls onAppIdLoaded exactly once. The callback must be a
 * LoginHelper.DialogDismissListener.
 */
public final class AppIdCallback implements Callback<AppIdResponse> {
    public final Activity activity;
    public final LoginHelper.DialogDismissListener callback;

    public AppIdCallback(LoginHelper.DialogDismissListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<AppIdResponse> call, Throwable t) {
        // 获取 appid 失败
        LoginHelper.DialogDismissListener callback = this.callback;
        // The listener is told before the error is shown; a null listener only skips the
        // notification, and the error report still runs.
        if (callback != null) {
            callback.onAppIdLoaded(false, null);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<AppIdResponse> call, Response<AppIdResponse> response) {
        AppIdResponse body = response.body();
        // Retrofit's body() is null for a non-2xx HTTP code, so both an HTTP error and a
        // status_code other than 200 take this branch.
        if (body == null || !body.isSuccess()) {
            // 获取 appid 失败
            LoginHelper.DialogDismissListener callback = this.callback;
            if (callback != null) {
                callback.onAppIdLoaded(false, null);
            }

            LoginHelper.showLoginError(activity, body);
            return;
        }

        // 获取 appid 完成
        LoginHelper.DialogDismissListener callback = this.callback;
        if (callback != null) {
            // response.body() is the same object as body, already checked to be non-null and
            // successful.
            callback.onAppIdLoaded(true, response.body());
        }
    }
}
