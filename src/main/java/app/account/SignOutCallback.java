/*
 * onFailure covers transport errors and onResponse covers every answer the server gave. The stored
 * user data is touched only when the body reports success.
 */
package app.account;

import android.app.Activity;
import android.content.Context;

import app.ads.AdBannerManagerProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the sign-out call. On success the stored user is cleared and the ad banner provider is
 * reset before the listener hears true; on failure the listener hears false and the error is shown.
 */
public final class SignOutCallback implements Callback<EmptyResponse> {
    public final Activity activity;
    /**
     * Null is allowed; the reports are then skipped, while the clearing and the error dialogs
     * still happen.
     */
    public final LoginHelper.SignOutListener listener;

    public SignOutCallback(Activity activity, LoginHelper.SignOutListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<EmptyResponse> call, Throwable t) {
        if (listener != null) {
            listener.onSignedOut(false);
        }
        LoginHelper.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        EmptyResponse body = response.body();
        // HTTP errors give a null body and so count as failure here.
        if (body == null || !body.isSuccess()) {
            if (listener != null) {
                listener.onSignedOut(false);
            }
            LoginHelper.showLoginError(activity, body);
            return;
        }

        // 清除用户信息
        Context context = activity.getApplicationContext();
        // clear removes every key of user_info_pref from memory at once, and apply writes the
        // change to disk in the background.
        context.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit().clear().apply();
        // Same order as account deletion: the store is cleared first, the banner provider is reset
        // next, and the listener hears true last.
        AdBannerManagerProvider.reset();

        if (listener != null) {
            listener.onSignedOut(true);
        }
    }
}
