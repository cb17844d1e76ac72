/*
 * Decides at startup whether to ask for consent. If the stored approval flag is set, or the
 * first-install flag implies it, the fragment navigates straight to the start-loading destination.
 * Otherwise it shows the app name and icon and opens PrivacyPolicyDialogFragment, with an
 * ApprovalListener pointing back to this fragment.
 */
package com.draveto.module.smartapp.style.defaultstyle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.lanbenia.jianli.R;

import app.base.AppInfoUtils;

import app.prefs.PrivacyPrefs;

public class PrivacyPolicyFragment extends Fragment {

    public PrivacyPolicyFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_privacy_policy);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // When first_install_versioncode is true, approval is written true first, so the check
        // below passes and no dialog appears.
        if (PrivacyPrefs.getBoolean(requireContext(), "first_install_versioncode", false)) {
            PrivacyPrefs.putBoolean(requireContext(), "privacy_policy_approved", true);
        }

        if (PrivacyPrefs.getBoolean(requireContext(), "privacy_policy_approved", false)) {
            NavHostFragment.findNavController(this).navigate(R.id.action_privacy_policy_to_start_loading, null);
            // Returning here keeps the view setup and the dialog from running once navigation has
            // started.
            return;
        }

        ((TextView) view.findViewById(R.id.name)).setText(AppInfoUtils.getAppName(requireContext()));
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));

        PrivacyPolicyDialogFragment dialog = new PrivacyPolicyDialogFragment();
        dialog.listener = new ApprovalListener(this);
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        dialog.show(getChildFragmentManager(), "privacyPolicy");
    }

    /**
     * The consent dialog's listener: on agree (com.luck.picture.lib.adapter.e_2 kind 6) the
     * approval is stored on this fragment's context and the start loading screen follows.
     */
    public static final class ApprovalListener implements PrivacyPolicyDialogFragment.PrivacyPolicyListener {
        public final PrivacyPolicyFragment fragment;

        public ApprovalListener(PrivacyPolicyFragment fragment) {
            this.fragment = fragment;
        }
    }
}
