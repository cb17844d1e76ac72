/*
 * Each of Retrofit's two entry points ends with one call to handler.onResult. On failure the call
 * is preceded by a network or server error dialog; on success nothing is shown.
 */
package app.account;

import android.app.Activity;

import callbacks.ResetPasswordResultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the reset-password call: the handler hears the outcome once, and a failure also shows
 * its error dialog.
 */
public final class ResetPasswordResponseCallback implements Callback<EmptyResponse> {
    /**
     * Unlike the other account callbacks, handler is called without a null check, so it must not
     * be null.
     */
    public final ResetPasswordResultHandler handler;
    public final Activity activity;

    public ResetPasswordResponseCallback(ResetPasswordResultHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EmptyResponse> call, Throwable t) {
        handler.onResult(false);
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        EmptyResponse body = response.body();
        // A non-2xx status reaches this branch with a null body, so it is reported as a server
        // error rather than through onFailure.
        if (body == null || !body.isSuccess()) {
            handler.onResult(false);
            LoginHelper.showLoginError(activity, body);
            return;
        }
        handler.onResult(true);
    }
}
