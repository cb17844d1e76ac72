/*
 * Retrofit delivers each outcome to onFailure or onResponse. Both failure paths report false
 * before showing an error, while success reports true and shows nothing.
 */
package app.account;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers a call that sends an SMS code (register or reset): the listener hears whether the code
 * was sent, and a failure also shows its error dialog.
 */
public final class RequestCallback implements Callback<VerifyCodeResponse> {
    /**
     * May be null, in which case every report is skipped but errors are still shown.
     */
    public final LoginHelper.CheckCallback listener;
    public final Activity activity;

    public RequestCallback(LoginHelper.CheckCallback listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<VerifyCodeResponse> call, Throwable t) {
        if (listener != null) {
            listener.onCheckResult(false);
        }
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<VerifyCodeResponse> call, Response<VerifyCodeResponse> response) {
        VerifyCodeResponse body = response.body();
        // A non-2xx status arrives with a null body and is handled like a refusal, so the listener
        // hears false exactly once in either case.
        if (body == null || !body.isSuccess()) {
            if (listener != null) {
                listener.onCheckResult(false);
            }
            LoginHelper.showLoginError(activity, body);
            return;
        }
        if (listener != null) {
            listener.onCheckResult(true);
        }
    }
}
