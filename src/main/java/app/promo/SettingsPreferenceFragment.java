/*
 * Builds the settings list from an XML preference resource and attaches a click handler to each
 * known key. Entries that cannot work in the current state are hidden. Every lookup is
 * null-checked, so a key missing from the XML is skipped. The VIP entry depends on the product
 * list, and the remove-ads entry depends on the ad setting, VIP status and product availability.
 */
package app.promo;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lanbenia.jianli.R;

import app.base.AppInfoUtils;
import app.callbacks.LifecycleCallbackHub;
import app.callbacks.MultiListener;
import app.callbacks.PreferenceClickDispatcher;
import app.callbacks.UserCenterCallbacks;
import app.listeners.PreferenceActionListener;
import app.pay.config.PayConfig;
import app.pay.config.UserPrefs;
import app.preference.PreferenceUtils;
import app.prefs.PrivacyPrefs;

public class SettingsPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
    public static final int STATE_DEFAULT = 0;

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        // Preferences must be inflated before findPreference can return any of them.
        setPreferencesFromResource(R.xml.smartapp_defaultstyle_settings_preferences, rootKey);

        // user_center
        Preference userCenterPref = findPreference("user_center");
        if (userCenterPref != null) {
            userCenterPref.setOnPreferenceClickListener(new PreferenceClickDispatcher(this, 8));
        }

        // vip_center
        Preference payProductsPref = findPreference("vip_center");
        if (payProductsPref != null) {
            Context context = requireContext();
            PayConfig payManager = new PayConfig(context);
            // The VIP center is offered only when at least one product is configured, and an empty
            // list hides it.
            if (payManager.products.size() > 0) {
                payProductsPref.setOnPreferenceClickListener(new MultiListener(this, 4));
            } else {
                PreferenceUtils.hide(payProductsPref);
            }
        }

        // privacy_setting
        Preference privacyPref = findPreference("privacy_settings");
        if (privacyPref != null) {
            privacyPref.setOnPreferenceClickListener(new androidx.camera.lifecycle.b_2(this, 1));
        }

        // feedback
        Preference feedbackPref = findPreference("feedback");
        if (feedbackPref != null) {
            feedbackPref.setOnPreferenceClickListener(new PreferenceActionListener(this, 1));
        }

        // rate_us
        Preference rateUsPref = findPreference("rate_us");
        if (rateUsPref != null) {
            rateUsPref.setOnPreferenceClickListener(new LifecycleCallbackHub(this, 5));
        }

        // about
        Preference aboutPref = findPreference("about");
        if (aboutPref != null) {
            // The summary shows the version name through a formatted string resource.
            aboutPref.setSummary(getString(R.string.smartapp_default_style_app_version,
                    AppInfoUtils.getVersionName(requireContext())));
            aboutPref.setOnPreferenceClickListener(new com.luck.picture.lib.k_2(this));
        }

        // remove_ads
        Preference removeAdsPref = findPreference("remove_ads");
        if (removeAdsPref != null) {
            FragmentActivity activity = requireActivity();
            // Example: ads enabled (true when unset), no valid VIP and a remove_ads product give
            // true. Turning ads off, holding VIP or having no such product hides the entry.
            boolean enabled = PrivacyPrefs.getBoolean(activity, "ads_enabled", true) && !UserPrefs.isVipValid(activity)
                    && new PayConfig(activity).hasProduct("remove_ads");
            if (enabled) {
                // The listener is given the preference itself as well as this fragment.
                removeAdsPref.setOnPreferenceClickListener(new UserCenterCallbacks(this,
                        removeAdsPref));
            } else {
                PreferenceUtils.hide(removeAdsPref);
            }
        }
    }
}
