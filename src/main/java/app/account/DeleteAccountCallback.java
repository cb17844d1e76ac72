/*
 * Handles the answer to the account-deletion call, and Retrofit calls exactly one of its two
 * methods per request. A transport error and a refusal by the server both end with the listener
 * hearing false and an error dialog. The dialog is the network one for a transport error and is
 * built from the server's answer for a refusal. Success empties the user store, resets the ad
 * banner provider and then reports true.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdBannerManagerProvider;
import app.callbacks.UserCenterCallbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SettingsDialogListener uses this for account deletion. The callback must be a
 * UserCenterCallbacks, or the cast throws.
 */
public final class DeleteAccountCallback implements Callback<EmptyResponse> {
    /**
     * Used for its application context on success and for the error dialogs on failure.
     */
    public final Activity activity;
    public final LoginHelper.DeleteListener callback;

    public DeleteAccountCallback(Activity activity, LoginHelper.DeleteListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<EmptyResponse> call, Throwable t) {
        // The field is copied into a local once, and a null listener only skips the report; the
        // network error is shown either way.
        LoginHelper.DeleteListener callback = this.callback;
        if (callback != null) {
            ((UserCenterCallbacks) callback).finishAfterDialog(false);
        }

        LoginHelper.showNetworkError(activity);
    }

    @Override
    public final void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        // Retrofit leaves the body null for any non-2xx status, so HTTP errors take the same path
        // as a refusal carried in the body.
        EmptyResponse resp = response.body();
        // On failure the stored user data is kept, and only false is reported.
        if (resp == null || !resp.isSuccess()) {
            LoginHelper.DeleteListener callback = this.callback;
            if (callback != null) {
                ((UserCenterCallbacks) callback).finishAfterDialog(false);
            }

            // resp is passed even when it is null, which happens for an HTTP error.
            LoginHelper.showLoginError(activity, resp);
            return;
        }

        // 清除用户信息
        Context context = activity.getApplicationContext();
        // Every key in user_info_pref is cleared, not only the login flags, and this happens
        // before success is reported.
        SharedPreferences preferences = context.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
        // apply empties the in-memory store at once and writes to disk in the background, so
        // readers in this process already see no user when finishAfterDialog(true) runs.
        preferences.edit().clear().apply();

        // The ad banner provider is reset after the user data is cleared and before the callback
        // hears true.
        AdBannerManagerProvider.reset();

        LoginHelper.DeleteListener callback = this.callback;
        if (callback != null) {
            ((UserCenterCallbacks) callback).finishAfterDialog(true);
        }
    }
}
