/*
 * Reads the rating-prompt rules each time an instance is built. The remote value wins and the
 * bundled asset is the fallback. Each entry of the "conditions" array becomes a Condition with its
 * thresholds. Conditions only name their preference keys; counting, timing and the check itself
 * are left to the callers, while markHandled writes the flag that ends the asking.
 */
package rate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.update.AppUpdater;
import app.util.FileUtils;

/**
 * When to ask for a rating: the "conditions" of the remote "rate_config", else of the bundled
 * rate_config.json. Each condition counts its events and the time since the first one in the
 * "rate_pref" preferences, where "pref_key_rated" ends the asking.
 */
public class RateConfig {

    public static final class Condition {
        public String name;
        /** Whether this event is a moment to check all the conditions. */
        public boolean triggerCheck;
        public int minCount;
        public int minMinutes;

        /**
         * For a condition named "launch" the keys are "launch_first_time" and "launch_count"; two
         * conditions with the same name share the same keys.
         */
        public String timeKey() {
            return name + "_first_time";
        }

        public String countKey() {
            return name + "_count";
        }
    }

    public final List<Condition> conditions = new ArrayList<>();

    public RateConfig(Context context) {
        String config = AppUpdater.getConfig(context, "rate_config");
        if (TextUtils.isEmpty(config) && FileUtils.assetExists(context, "rate_config.json")) {
            config = FileUtils.readAssetText(context, "rate_config.json");
        }
        // With no remote value and no asset, the list stays empty.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONArray list = new JSONObject(config).optJSONArray("conditions");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Condition condition = new Condition();
                // A missing name throws; the catch below keeps the conditions already added and
                // drops this one and all that follow.
                condition.name = item.getString("name");
                condition.triggerCheck = item.optBoolean("trigger_check", false);
                // Absent thresholds default to 0.
                condition.minCount = item.optInt("min_count", 0);
                condition.minMinutes = item.optInt("min_minutes", 0);
                conditions.add(condition);
            }
        } catch (Exception e) {
            Log.e("RateConfig", "parse failed", e);
        }
    }

    /** The user rated or chose to give feedback: do not ask again. */
    public static void markHandled(Context context) {
        context.getApplicationContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_key_rated", true).apply();
    }
}
