/*
 * Starts SmartFragmentActivity hosting PaymentFragment in mode 2 with the caller's position, then
 * turns the activity result into a Boolean returned as Object.
 */
package app.pay.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.vip.PaymentFragment;

/**
 * Opens the VIP center to buy (mode 2: it returns as soon as the user is a valid VIP). The input
 * is the place that asked (extra_position); the output is a Boolean, true once the user is a VIP.
 * It is typed Object because its callbacks (LifecycleCallbackHub, DispatchingCallback) take any
 * result.
 */
public final class PurchaseResultContract extends ActivityResultContract<String, Object> {

    @Override
    public Intent createIntent(Context context, String position) {
        return new Intent(context, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", PaymentFragment.class.getName())
                .putExtra("extra_mode", 2)
                .putExtra("extra_position", position);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK with an intent whose extra_is_vip is true gives true. A back press, a
        // null intent or a missing extra all give false, so callers can cast the result to Boolean
        // without a null check.
        return resultCode == Activity.RESULT_OK && intent != null
                && intent.getBooleanExtra("extra_is_vip", false);
    }
}
