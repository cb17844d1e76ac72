/*
 * Delivers a payment result to an optional listener. Only the exact result code "9000" reports
 * success, with the whole result's text; any other code, null included, reports failure with the
 * result's message.
 */
package app.vip;

import android.text.TextUtils;

import app.pay.AlipayResult;

public final class PayResultRunnable implements Runnable {
	public final String resultCode;
	public final PaymentFragment.OnResultListener callback;
	public final AlipayResult payResult;

	public PayResultRunnable(String resultCode, PaymentFragment.OnResultListener callback, AlipayResult payResult) {
		this.resultCode = resultCode;
		this.callback = callback;
		this.payResult = payResult;
	}


	@Override
	public void run() {
		String resultCode = this.resultCode;
		PaymentFragment.OnResultListener callback = this.callback;
		AlipayResult payResult = this.payResult;
		int defaultMode = PaymentFragment.defaultMode;
            if (TextUtils.equals(resultCode, "9000")) {
            // Without a listener, the result is dropped in both branches.
            if (callback != null) {
                callback.onResult(true, payResult.toString());
            }
		} else if (callback != null) {
            callback.onResult(false, (String) payResult.message);
		}
	}
}
