/*
 * Builds a privacy settings screen: the outer fragment inflates its layout, embeds a preference
 * list in the settings container and shows a banner. The nested preference fragment loads its
 * entries from XML and attaches click handlers to the policy and terms entries. The
 * personalized-ads switch gets a change handler only when a remote "ads_config" value exists;
 * otherwise the switch is hidden.
 */
package app.promo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import common.BaseLayoutFragment;
import app.callbacks.MultiListener;
import com.lanbenia.jianli.R;
import app.edit.DispatchingCallback;
import app.preference.PreferenceUtils;
import app.update.AppUpdater;

public class PrivacySettingsFragment extends BaseLayoutFragment {

    public PrivacySettingsFragment() {
        super(R.layout.smartapp_defaultstyle_privcy_settings);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Only on first creation: after recreation the child fragment manager restores the
        // embedded preference fragment, and replacing it again would throw away that restored
        // instance and its state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new PrivacyPreferenceFragment());
            transaction.commit();
        }

        // adManager is inherited from the base class; the banner is requested on every view
        // creation, including after recreation.
        adManager.showBanner("banner_default", (ViewGroup) v.findViewById(R.id.banner_container));

    }

    public static class PrivacyPreferenceFragment extends PreferenceFragmentCompat {

        public static final int DEFAULT_INDEX = 0;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.smartapp_defaultstyle_privcy_settings_preferences, rootKey);

            Preference privacyPolicy = findPreference("privacy_policy");
            // findPreference returns null when the XML has no entry with that key, so each handler
            // is attached only if its entry exists.
            if (privacyPolicy != null) {
                privacyPolicy.setOnPreferenceClickListener(new MultiListener(this, 5));
            }
            Preference termsService = findPreference("terms_service");
            if (termsService != null) {
                termsService.setOnPreferenceClickListener(new androidx.camera.lifecycle.b_2(this, 2));
            }

            SwitchPreference adUsePersonalInfo = findPreference("ads_use_personal_info");
            if (adUsePersonalInfo != null) {
                String config = AppUpdater.getConfig(requireContext(), "ads_config");
                // An empty or absent config hides the switch rather than leaving it visible
                // without a change handler.
                if (!TextUtils.isEmpty(config)) {
                    adUsePersonalInfo.setOnPreferenceChangeListener(new DispatchingCallback(this, 2));
                } else {
                    PreferenceUtils.hide(adUsePersonalInfo);
                }
            }
        }
    }
}
