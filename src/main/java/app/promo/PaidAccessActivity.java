/*
 * Gates a paid feature at the fixed position ad_reward_export_or_share_resume. requestUnlock
 * either grants the feature at once or opens one of three dialogs, each given the caller's
 * callback wrapped for that dialog. The checks run in order: VIP status and ad settings, then
 * product availability, then whether a reward ad exists.
 */
package app.promo;

import app.base.BaseSmartActivity;
import app.callbacks.LifecycleCallbackHub;
import app.callbacks2.CallbackDispatcher;
import app.pay.config.PayConfig;
import app.pay.config.UserPrefs;
import app.prefs.PrivacyPrefs;

public class PaidAccessActivity extends BaseSmartActivity {
    public static final int STATE_DEFAULT = 0;
    /**
     * Example: with no valid VIP, ads on, the stored flag false, the product configured and no
     * reward ad, the user gets PayDialog. With no product and no reward ad, the callback fires
     * directly.
     */
    public final void requestUnlock(String position, BaseSmartActivity.UnlockCallback resultCallback) {
        // 检查是否需要解锁
        if (UserPrefs.isVipValid(this) || !PrivacyPrefs.getBoolean(this, "ads_enabled", true) ||
                getApplicationContext().getSharedPreferences("pay_manager_pref", MODE_PRIVATE)
                        .getBoolean("ad_reward_export_or_share_resume", false)) {  // 检测产品状态
            // Free pass when the VIP subscription is valid, when ads are switched off (enabled is
            // the default when unset), or when the stored flag for this position is true. In each
            // case the callback fires without any dialog.
            resultCallback.onUnlocked();
            return;
        }

        // 检测产品可用性
        PayConfig payManager = new PayConfig(getApplicationContext());
        // A configured product means paying is possible, so both branches below offer payment.
        if (payManager.hasProduct("ad_reward_export_or_share_resume")) {
            // 检查是否显示广告
            if (adHelper.hasRewardAd("ad_reward_export_or_share_resume")) {
                // Reward ad and product are both available, so the combined pay-or-watch dialog
                // opens.
                PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                payOrRewardDialog.position = "ad_reward_export_or_share_resume";
                payOrRewardDialog.resultCallback = new LifecycleCallbackHub(resultCallback, 3);
                payOrRewardDialog.show(getSupportFragmentManager(), "payOrRewardDialog");
            } else {
                // A product but no reward ad, so only the pay dialog opens.
                PayDialog payDialog = new PayDialog();
                payDialog.position = "ad_reward_export_or_share_resume";
                payDialog.resultCallback = new com.luck.picture.lib.k_2(resultCallback);
                payDialog.show(getSupportFragmentManager(), "payDialog");
            }
        } else {
            if (adHelper.hasRewardAd("ad_reward_export_or_share_resume")) {
                // No product but a reward ad, so the reward-only dialog opens.
                UnlockRewardDialog rewardDialog = new UnlockRewardDialog();
                rewardDialog.positionName = "ad_reward_export_or_share_resume";
                rewardDialog.unlockListener = new CallbackDispatcher(resultCallback, 4);
                rewardDialog.show(getSupportFragmentManager(), "unlockDialog");
            } else {
                // Neither way to unlock exists, so the callback fires at once, as in the free-pass
                // case.
                resultCallback.onUnlocked();
            }
        }
    }
}
