/*
 * Listener for AppUpdater on the start-loading screen. Success goes straight to the observer.
 * Failure builds an AlertDialog whose buttons hand off to OpenWifiSettingsListener with the
 * fragment and StartLoadingConfirmListener with the observer.
 */
package callbacks;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment;
import com.lanbenia.jianli.R;

import app.promo.OpenWifiSettingsListener;
import app.promo.StartLoadingConfirmListener;
import app.update.AppUpdater;

/**
 * Hands the start's update check answer on: a success goes to the observer (the clock check and
 * then the main screen); a failure shows the network error, whose buttons open the Wi-Fi settings
 * (the check runs again when the screen resumes) or go on anyway.
 */
public final class UpdateCallback implements AppUpdater.Listener {
    public final StartLoadingFragment fragment;
    public final StartLoadingFragment.LoadingResultListener observer;
    public final int kind;

    public UpdateCallback(StartLoadingFragment fragment, StartLoadingFragment.LoadingResultListener observer, int kind) {
        this.fragment = fragment;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            // The return keeps the error dialog from showing after a success.
            observer.onResult(true);
            return;
        }
        Activity activity = fragment.getActivity();
        // A fragment that is detached by now has no activity to host the dialog, so the failure
        // goes no further and the observer is not told.
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.smartapp_default_style_network_error_connect_failed);
        builder.setNegativeButton(R.string.smartapp_default_style_network_error_btn_settings,
                new OpenWifiSettingsListener(fragment));
        builder.setPositiveButton(R.string.smartapp_default_style_network_error_btn_continue,
                new StartLoadingConfirmListener(observer));
        // The dialog keeps AlertDialog's default cancelable setting, so back or an outside tap
        // closes it without either button running.
        builder.create().show();
    }
}
