/*
 * Handles the result WeChat delivers to the entry activity, whether it arrives at creation or, for
 * a reused instance, through onNewIntent. Both paths feed one handler, which lets the SDK dispatch
 * to onReq or onResp. An unhandled intent and every callback here close the screen. Subclasses
 * override onResp to handle other response types.
 */
package wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the app's wxapi.WXEntryActivity, which WeChat starts with its answer to a login request.
 * The answer goes through the SDK's handleIntent; an authorization code is passed on as the local
 * broadcast ACTION_WECHAT_LOGIN_STATUS_CHANGED with extra_wechat_login_code, and the screen closes.
 */
public class WeChatBaseActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Receivers register for this action with LocalBroadcastManager, so only this process sees the
     * broadcast.
     */
    public static final String ACTION_WECHAT_LOGIN_STATUS_CHANGED =
            "com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED";
    public static final String EXTRA_WECHAT_LOGIN_CODE = "extra_wechat_login_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWeChatIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest answer.
        setIntent(intent);
        handleWeChatIntent(intent);
    }

    private void handleWeChatIntent(Intent intent) {
        // The answer carries no app id check, so the API needs none here.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null, false);
        // An intent that does not come from WeChat has nothing to hand on.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat sends to the app get no answer here; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied authorization sends nothing; the login screen stays as it is.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(ACTION_WECHAT_LOGIN_STATUS_CHANGED);
            intent.putExtra(EXTRA_WECHAT_LOGIN_CODE, ((SendAuth.Resp) resp).code);
            // Only the code travels; exchanging it for a login is up to the receiver.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
