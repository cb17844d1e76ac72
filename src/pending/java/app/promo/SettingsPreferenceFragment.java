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

/**
 * Preference screen. Each item gets its click handler only if its key is present in the XML.
 */
public class SettingsPreferenceFragment extends androidx.preference.b_2 {
    public static final int STATE_DEFAULT = 0;

    @Override
    public final void b(String rootKey) {
        // The XML must be loaded before any lookup by key. Each lookup is null-checked, so a
        // missing key is simply skipped.
        c(R.xml.smartapp_defaultstyle_settings_preferences, rootKey);

        // user_center
        Preference userCenterPref = a("user_center");
        if (userCenterPref != null) {
            Context context = requireContext();
            userCenterPref.f_3 = new PreferenceClickDispatcher(this, 8);
        }

        // vip_center
        Preference payProductsPref = a("vip_center");
        if (payProductsPref != null) {
            Context context = requireContext();
            PayConfig payManager = new PayConfig(context);
            // The VIP entry is hidden when the pay config lists no products.
            if (payManager.products.size() > 0) {
                payProductsPref.f_3 = new MultiListener(this, 4);
            } else {
                PreferenceUtils.hide(payProductsPref);
            }
        }

        // privacy_setting
        Preference privacyPref = a("privacy_settings");
        if (privacyPref != null) {
            privacyPref.f_3 = new androidx.camera.lifecycle.b_2(this, 1);
        }

        // feedback
        Preference feedbackPref = a("feedback");
        if (feedbackPref != null) {
            feedbackPref.f_3 = new PreferenceActionListener(this, 1);
        }

        // rate_us
        Preference rateUsPref = a("rate_us");
        if (rateUsPref != null) {
            rateUsPref.f_3 = new LifecycleCallbackHub(this, 5);
        }

        // about
        Preference aboutPref = a("about");
        if (aboutPref != null) {
            // The summary shows the current version name.
            aboutPref.B(getString(R.string.smartapp_default_style_app_version,
                    AppInfoUtils.getVersionName(requireContext())));
            aboutPref.f_3 = new com.luck.picture.lib.k_2(this);
        }

        // remove_ads
        Preference removeAdsPref = a("remove_ads");
        if (removeAdsPref != null) {
            FragmentActivity activity = requireActivity();
            // Remove-ads appears only if ads are on, the user is not a valid VIP, and a remove_ads
            // product exists. Otherwise it is hidden.
            boolean enabled = PrivacyPrefs.getBoolean(activity, "ads_enabled", true) && !UserPrefs.isVipValid(activity)
                    && new PayConfig(activity).hasProduct("remove_ads");
            if (enabled) {
                removeAdsPref.f_3 = new UserCenterCallbacks(this,
                        removeAdsPref);
            } else {
                PreferenceUtils.hide(removeAdsPref);
            }
        }
    }
}
