/*
 * Drives the payment flow for the payment fragment and its loading dialog. Once an order is
 * created, it runs the payment with the pay URL on a new thread. After each status refresh, it
 * either finishes, schedules another check one second later, or gives up when the fragment's retry
 * budget is spent.
 */
package app.vip;

import android.os.Handler;

import app.account.LoginHelper;
import app.account.PayUrlResponse;
import app.adapter.PreviewPayRunnable;
import app.callbacks.DispatchRunnable2;
import app.edit.ObservedCallback;
import app.pay.config.UserPrefs;
import app.promo.LoadingDialog;

public final class PaymentCallback implements LoginHelper.SyncCallback, LoginHelper.LoginResponse {
	public final PaymentFragment fragment;
	public final LoadingDialog dialog;

	public PaymentCallback(PaymentFragment fragment, LoadingDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onOrderCreated(boolean isSuccess, PayUrlResponse response) {
		PaymentFragment fragment = this.fragment;
		LoadingDialog dialog = this.dialog;
		int mode = PaymentFragment.defaultMode;
        if (!isSuccess) {
            // A failed order only closes the dialog; no payment is started.
            dialog.dismiss();
        } else {
            String payUrl = response.getPayUrl();
            ObservedCallback callbacks = new ObservedCallback(fragment, dialog, 5);
            Runnable paymentThread = new PreviewPayRunnable(fragment, payUrl, callbacks, 1);

            new Thread(paymentThread).start();
        }

    }

	@Override
	public void onRefreshFinished(boolean isSuccess) {
		// Decremented before the checks, so starting from 4, three results that do not succeed
		// schedule retries and the fourth, at 0, closes the dialog.
		fragment.maxRetries -= 1L;
        // Success alone is not enough: the stored expiry time must also be later than the
        // fragment's last check time.
        if (isSuccess && UserPrefs.getExpireTime(fragment.requireContext()) > fragment.lastCheckTime) {
            dialog.dismiss();
            fragment.updateVipState();
        } else if (fragment.maxRetries > 0L) {
            Handler handler = new Handler();
            handler.postDelayed(new DispatchRunnable2(fragment, dialog, 4), 1000L);
        } else {
            dialog.dismiss();
        }
	}
}
