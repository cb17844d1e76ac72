/*
 * On each broadcast, shows a loading dialog inside the payment fragment, resets its retry budget
 * to four, and starts a payment status check that is handed that same dialog.
 */
package app.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.promo.LoadingDialog;

public final class LoadingReceiver extends BroadcastReceiver {
	public final PaymentFragment fragment;

	public LoadingReceiver(PaymentFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		LoadingDialog dialog = new LoadingDialog();
		dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
		fragment.maxRetries = 4L;
        fragment.checkPaymentStatus(dialog);
	}
}
