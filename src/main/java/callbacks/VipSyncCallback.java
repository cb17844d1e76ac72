/*
 * Ends the VIP center's start-up sync: one call closes the loading dialog the fragment showed,
 * then redraws the fragment's VIP views.
 */
package callbacks;

import app.account.LoginHelper;
import app.promo.LoadingDialog;
import app.vip.PaymentFragment;

/**
 * The VIP center's expiry sync on start: closes the loading dialog and shows the login and VIP
 * state, whatever the sync answered.
 */
public final class VipSyncCallback implements LoginHelper.SyncCallback {
    public final PaymentFragment fragment;
    public final LoadingDialog dialog;

    public VipSyncCallback(PaymentFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRefreshFinished(boolean success) {
        // The dismiss comes first, so the dialog is closed even if updateVipState throws.
        dialog.dismiss();
        fragment.updateVipState();
    }
}
