/*
 * Builds the intent that starts SmartFragmentActivity with the user-center fragment and reads a
 * login flag back from its result. The launch input becomes extra_position. The result is true
 * only for RESULT_OK with a non-null intent whose extra_is_login is true.
 */
package app.pay.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.vip.UserCenterStartFragment;

/**
 * Opens the user center to log in (mode 2: it returns as soon as the user is logged in). The
 * input is the place that asked (extra_position); the output is true once logged in.
 */
public final class LoginApiContract extends ActivityResultContract<String, Boolean> {

    @Override
    public Intent createIntent(Context context, String position) {
        return new Intent(context, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName())
                .putExtra("extra_mode", 2)
                .putExtra("extra_position", position);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // A cancelled screen, a null intent or a missing extra all give false, never null.
        return resultCode == Activity.RESULT_OK && intent != null
                && intent.getBooleanExtra("extra_is_login", false);
    }
}
