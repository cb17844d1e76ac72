/*
 * Product settings for payment. loadConfig reads JSON from an updater-provided "pay_config" entry,
 * falling back to a bundled asset. parseConfig fills the enabled products and the WeChat flag, and
 * hasProduct then checks for a position.
 */
package app.pay.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.update.AppUpdater;
import app.util.FileUtils;

public final class PayConfig {

    public final ArrayList<ProductInfo> products = new ArrayList<>();
    public boolean supportWechatPay = false;

    public PayConfig() {
    }

    public PayConfig(Context context) {
        loadConfig(context);
    }

    /**
     * Linear scan by exact position string.
     */
    public final boolean hasProduct(String productPosition) {
        for (int i = 0; i < products.size(); i++) {
            ProductInfo productInfo = products.get(i);
            if (productInfo.position.equals(productPosition)) {
                return true;
            }
        }
        return false;
    }

    public final void loadConfig(Context context) {
        // Any failure, including malformed JSON, is swallowed, leaving whatever products were
        // added before the error.
        try {
            // The updater entry wins; the asset is read only when that entry is absent.
            if (AppUpdater.hasConfig(context, "pay_config")) {
                parseConfig(AppUpdater.getConfig(context, "pay_config"));
            } else if (FileUtils.assetExists(context, "pay_config.json")) {
                parseConfig(FileUtils.readAssetText(context, "pay_config.json"));
            }
        } catch (Exception ignored) {
        }
    }

    public final void parseConfig(String content) throws JSONException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.has("product_list")) {
            JSONArray jsonArray = jsonObject.getJSONArray("product_list");
            // Each call appends and nothing is cleared, so parsing twice duplicates entries.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ProductInfo productInfo = new ProductInfo();
                // A missing "position" throws JSONException and stops the loop, keeping earlier
                // entries.
                productInfo.position = object.getString("position");
                // An entry is kept unless "enable" is present and false.
                if (!object.has("enable") || object.getBoolean("enable")) {
                    products.add(productInfo);
                }
            }
        }
        if (jsonObject.has("support_wechat_pay")) {
            supportWechatPay = jsonObject.getBoolean("support_wechat_pay");
        }
    }
}
