/*
 * Turns the outcome of an OrderStatusResponse request into a single boolean for a
 * LoginHelper.CookieRecord listener. When the check fails, it also reports an error through
 * LoginHelper. Transport failures are reported with showNetworkError. A null body or a status_code
 * other than 200 is reported with showLoginError and the body as received.
 */
package app.account;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When a callback is set, each response calls onOrderChecked exactly once. The callback must be an
 * implementation of LoginHelper.CookieRecord.
 */
public final class OrderStatusCallback implements Callback<OrderStatusResponse> {
    public final Activity activity;
    public final LoginHelper.CookieRecord callback;

    public OrderStatusCallback(LoginHelper.CookieRecord callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<OrderStatusResponse> call, Throwable t) {
        // 校验失败
        LoginHelper.CookieRecord callback = this.callback;
        // A null listener only skips the notification; the network error is still shown.
        if (callback != null) {
            callback.onOrderChecked(false);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<OrderStatusResponse> call, Response<OrderStatusResponse> response) {
        OrderStatusResponse status = response.body();
        // Retrofit returns a null body for a non-2xx HTTP code, so that case and a non-200
        // status_code both land here.
        if (status == null || !status.isSuccess()) {
            // 校验失败
            LoginHelper.CookieRecord callback = this.callback;
            if (callback != null) {
                callback.onOrderChecked(false);
            }

            LoginHelper.showLoginError(activity, status);
            return;
        }

        // 验证成功
        LoginHelper.CookieRecord callback = this.callback;
        if (callback != null) {
            // Only a body whose status_code is exactly 200 reaches this call.
            callback.onOrderChecked(true);
        }
    }
}
