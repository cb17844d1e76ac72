/*
 * Retrofit callback for the Alipay order request. It reports every outcome to
 * PaymentCallback.onOrderCreated, with true only for a non-null body whose isSuccess holds.
 */
package app.vip;

import android.app.Activity;

import app.account.LoginHelper;
import app.account.PayUrlResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Alipay order's answer: hands the order on to PaymentCallback.onOrderCreated, which pays it,
 * or reports the failure and shows why.
 */
public final class AlipayOrderCallback implements Callback<PayUrlResponse> {
    public final PaymentCallback callback;
    public final Activity activity;

    public AlipayOrderCallback(PaymentCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayUrlResponse> call, Throwable t) {
        // The callback is told first and the error is shown after. A transport failure has no
        // body, so null is passed.
        callback.onOrderCreated(false, null);
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<PayUrlResponse> call, Response<PayUrlResponse> response) {
        PayUrlResponse body = response.body();
        if (body == null || !body.isSuccess()) {
            // An HTTP error and a server refusal both land here. The body, which Retrofit leaves
            // null for a non-2xx response, goes to both calls.
            callback.onOrderCreated(false, body);
            LoginHelper.showLoginError(activity, body);
            return;
        }
        callback.onOrderCreated(true, body);
    }
}
