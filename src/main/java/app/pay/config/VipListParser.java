/*
 * Parses a "vip_list" JSON array into VIP plan entries, appending the enabled ones to vipList.
 */
package app.pay.config;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VipListParser {

    public ArrayList<VipItem> vipList = new ArrayList<>();

    public final void parse(String content) throws JSONException {
        // Empty or null content leaves the list unchanged.
        if (TextUtils.isEmpty(content))
            return;
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.has("vip_list")) {
            JSONArray jsonArray = jsonObject.getJSONArray("vip_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                VipItem vipItem = new VipItem();
                // id, name, description, price and days are required. A missing one throws
                // JSONException and stops parsing, keeping entries already added.
                vipItem.id = object.getString("id");
                vipItem.name = object.getString("name");
                vipItem.description = object.getString("description");
                vipItem.price = object.getDouble("price");
                vipItem.days = object.getInt("days");
                // selected defaults to false, and enable to true, when absent.
                vipItem.selected = object.has("selected") && object.getBoolean("selected");
                if (!object.has("enable") || object.getBoolean("enable"))
                    vipList.add(vipItem);
            }
        }
    }
}
