package com.draveto.module.smartapp.style.defaultstyle.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.util.FileUtils;
import common.WebViewFragment;

/**
 * The user agreement and privacy pages the user center links to.
 */
public final class UserCenterPages {

    private UserCenterPages() {
    }

    /**
     * Shows the page named [page] ("terms_service" or "privacy_policy") in a WebViewFragment: the
     * app's own asset page.html when it has one, else smartapp/smartapp_common_page.html.
     */
    public static void open(Activity activity, String page) {
        Context context = activity.getApplicationContext();
        String localHtml = page + ".html";
        String defaultHtml = "smartapp/smartapp_common_" + page + ".html";
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());
        intent.putExtra("extra_data", FileUtils.assetExists(context, localHtml)
                ? FileUtils.readAssetText(context, localHtml) : FileUtils.readAssetText(context, defaultHtml));
        activity.startActivity(intent);
    }
}
