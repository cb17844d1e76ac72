/*
 * Dialog click handler keyed by kind. With 0, it casts the stored object to an Activity and opens
 * the system Wi-Fi settings screen. Any other value casts it to a UserCenterPersonalInfoFragment
 * and shows a loading dialog. It then enqueues an account deletion request whose EmptyResponse
 * goes to a DeleteAccountCallback wrapping a UserCenterCallbacks built from the fragment and that
 * dialog. A mismatched object type throws ClassCastException.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.UserCenterCallbacks;
import app.promo.LoadingDialog;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

import retrofit2.Callback;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final Object context;
    public final int kind;

    public SettingsDialogListener(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
        final Activity activity = (Activity) context;
        // The intent is started from an Activity, so it needs no FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                break;
            default:
        // 如果用户点了 “删除账号”
        final UserCenterPersonalInfoFragment fragment = (UserCenterPersonalInfoFragment) context;
        // 显示 loading 提示
        LoadingDialog dialog2 = new LoadingDialog();
        // The dialog is shown before the request is built, and the same instance is handed to
        // UserCenterCallbacks below.
        dialog2.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");

        final FragmentActivity context = fragment.requireActivity();
        final UserCenterCallbacks callback = new UserCenterCallbacks(fragment, dialog2);
        // If building the API or enqueueing throws, finishAfterDialog(false) is called directly,
        // so UserCenterCallbacks still receives a failure outcome.
        try {
            final AccountApi api = LoginHelper.createAccountApi(context.getApplicationContext());
            final Callback<EmptyResponse> listener = new DeleteAccountCallback(context, callback);
            api.delete(context.getApplicationContext().getPackageName()).enqueue(listener);
        } catch (Exception e) {
            callback.finishAfterDialog(false);
        }
                break;
        }
    }
}
