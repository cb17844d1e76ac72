/*
 * Runs when the user confirms a plan in the pay-confirm dialog. It shows the loading dialog and
 * stores the current expiry and a retry count on the fragment. It then builds the account API and
 * enqueues an order request for the chosen channel. Each channel's callback gets the same fragment
 * and dialog.
 */
package callbacks;

import android.app.Activity;

import app.account.AccountApi;
import app.account.LoginHelper;
import app.account.WechatPayCallback;
import app.callbacks.MultiCallback;
import app.pay.config.UserPrefs;
import app.pay.config.VipItem;
import app.promo.LoadingDialog;
import app.vip.AlipayOrderCallback;
import app.vip.PayConfirmDialog;
import app.vip.PaymentCallback;
import app.vip.PaymentFragment;

/**
 * The pay-confirm dialog's answer: orders the plan from the account server, then pays it with
 * Alipay (PaymentCallback.onOrderCreated) or WeChat (MultiCallback.payWithWechat). One loading
 * dialog stays up until the payment or its status check ends.
 */
public final class PayConfirmListener implements PayConfirmDialog.PayConfirmListener {
    public final PaymentFragment fragment;
    public final VipItem item;

    public PayConfirmListener(PaymentFragment fragment, VipItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onConfirm(boolean alipay) {
        Activity activity = fragment.requireActivity();
        LoadingDialog dialog = new LoadingDialog();
        // The dialog goes to the payment callbacks below, which close it; nothing here dismisses
        // it.
        dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");

        // The status check counts only an expiry later than the one before this payment, so a
        // VIP who renews is not taken as paid before the server has the new order.
        fragment.lastCheckTime = UserPrefs.getExpireTime(activity);
        // The retry budget is set again for each payment, so a count left by an earlier payment is
        // overwritten.
        fragment.maxRetries = 4L;

        AccountApi api = LoginHelper.createAccountApi(activity.getApplicationContext());
        String packageName = activity.getApplicationContext().getPackageName();
        if (alipay) {
            // Both requests are asynchronous: onConfirm returns at once, and their callbacks run
            // later.
            api.createAlipayOrder(packageName, item.id)
                    .enqueue(new AlipayOrderCallback(new PaymentCallback(fragment, dialog), activity));
        } else {
            api.createWechatOrder(packageName, item.id)
                    .enqueue(new WechatPayCallback(new MultiCallback(fragment, dialog, 0), activity));
        }
    }
}
