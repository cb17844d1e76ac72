/*
 * Handles a RegisterStatusResponse request. The listener is held as a LoginHelper.ResultListener,
 * but each notification casts it to LoginRegisterCheckCallback, so any other implementation throws
 * ClassCastException at the first result. Failure paths call onCheckResult(false, null) and then
 * report through showNetworkError or showLoginError. Success passes the parsed body.
 */
package app.account;

import android.app.Activity;

import app.vip.LoginRegisterCheckCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<RegisterStatusResponse> {
    public final Activity activity;
    public final LoginHelper.ResultListener callback;

    public RegisterCallback(LoginHelper.ResultListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<RegisterStatusResponse> call, Throwable t) {
        LoginHelper.ResultListener callback = this.callback;
        // The null check runs before the cast, so a null listener is skipped rather than cast.
        if (callback != null) {
            ((LoginRegisterCheckCallback) callback).onCheckResult(false, null);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<RegisterStatusResponse> call, Response<RegisterStatusResponse> response) {
        RegisterStatusResponse body = response.body();
        // Retrofit's body() is null when the HTTP code is not 2xx, so that case and a status_code
        // other than 200 both fail here.
        if (body == null || !body.isSuccess()) {
            LoginHelper.ResultListener callback = this.callback;
            if (callback != null) {
                ((LoginRegisterCheckCallback) callback).onCheckResult(false, null);
            }

            LoginHelper.showLoginError(activity, body);
            return;
        }

        LoginHelper.ResultListener callback = this.callback;
        // response.body() returns the same body already checked above.
        if (callback != null) {
            ((LoginRegisterCheckCallback) callback).onCheckResult(true, response.body());
        }

    }
}
