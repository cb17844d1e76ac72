/*
 * Overrides onResp completely, so a pay entry never sends the login broadcast. The pay broadcast
 * carries no extras, not even errCode, so its receivers learn only that a payment ended.
 */
package wechat;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Base of the app's wxapi.WXPayEntryActivity, which WeChat starts when a payment ends. Whatever the
 * outcome, the local broadcast ACTION_WECHAT_PAY_STATUS_CHANGED goes out, so the VIP center asks
 * the account server whether the order was paid; then the screen closes.
 */
public class WeChatPayBaseActivity extends WeChatBaseActivity {

    public static final String ACTION_WECHAT_PAY_STATUS_CHANGED =
            "com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED";

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types reach this screen too, but they only close it.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent(ACTION_WECHAT_PAY_STATUS_CHANGED));
        }
        // The screen closes whatever the response type or result.
        finish();
    }
}
