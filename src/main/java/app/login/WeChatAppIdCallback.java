/*
 * It holds the fragment and loading dialog given by its creator and acts once, when the app id
 * request ends. On success it builds a WeChat API object for the returned id and sends an
 * authorization request. On failure nothing else happens after the dismiss.
 */
package app.login;

import android.content.Context;

import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.AppIdResponse;
import app.account.LoginHelper;
import app.promo.LoadingDialog;

/**
 * Hears the WeChat app id for the WeChat login button. The loading dialog closes either way; with
 * the id, WeChat is asked for an authorization, whose answer comes back through wxapi.WXEntryActivity
 * as a broadcast to the login screen.
 */
public final class WeChatAppIdCallback implements LoginHelper.DialogDismissListener {

    public final UserCenterWeChatLoginFragment fragment;
    public final LoadingDialog dialog;

    public WeChatAppIdCallback(UserCenterWeChatLoginFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAppIdLoaded(boolean isSuccess, AppIdResponse response) {
        dialog.dismiss();
        if (isSuccess) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the answer arrives.
            Context context = fragment.requireContext();
            IWXAPI api = WXAPIFactory.createWXAPI(context, response.appId, true);
            // The app id is registered before sendReq, the order the WeChat SDK expects for
            // requests made under that id.
            api.registerApp(response.appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state string comes back with the authorization answer, so the receiver can match
            // the answer to this request.
            req.state = "wechat_login";
            api.sendReq(req);
        }
    }
}
