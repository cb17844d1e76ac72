/*
 * Dialog click handler whose action is chosen by kind. With 0, the stored object is treated as an
 * Activity: the logged-in flag is cleared and UserCenterStartFragment opens inside
 * SmartFragmentActivity with extra_mode 3. Any other value treats the object as a
 * UserCenterPersonalInfoFragment: it shows a loading dialog and enqueues a sign-out request whose
 * result goes to a k_2 built from the fragment and that dialog. The caller must pass an object
 * whose type matches kind, or the cast throws ClassCastException.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.pay.config.UserPrefs;
import app.promo.LoadingDialog;
import app.vip.UserCenterStartFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final Object context;
    public final int kind;

    public LoginDialogListener(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
        final Activity activity = (Activity) context;
        // The flag is written through the application context before the next screen is started.
        UserPrefs.setLoggedIn(activity.getApplicationContext(), false);
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        activity.startActivity(intent);

                break;
            default:
        final UserCenterPersonalInfoFragment fragment = (UserCenterPersonalInfoFragment) context;
        // 显示 loading 提示
        LoadingDialog dialog2 = new LoadingDialog();
        dialog2.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");

        // requireActivity throws IllegalStateException if the fragment is no longer attached; the
        // loading dialog is already showing by then.
        final FragmentActivity context = fragment.requireActivity();
        final com.luck.picture.lib.k_2 callback = new com.luck.picture.lib.k_2(fragment, dialog2);
        // If building the API or enqueueing throws, onSignedOut(false) is called directly, so the
        // k_2 holding the loading dialog still receives a failure.
        try {
            final AccountApi api = LoginHelper.createAccountApi(context.getApplicationContext());
            // The application's package name is the only argument the sign-out call takes.
            api.signOut(context.getApplicationContext().getPackageName())
                    .enqueue(new SignOutCallback(context, callback));
        } catch (Exception e) {
            callback.onSignedOut(false);
        }
                break;
        }
    }
}
