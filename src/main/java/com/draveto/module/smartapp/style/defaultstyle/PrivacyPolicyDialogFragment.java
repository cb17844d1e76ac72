/*
 * Shows a full-screen consent dialog that cannot be cancelled, whose message contains two tappable
 * labels: one for the terms of service and one for the privacy policy. onViewCreated formats the
 * message and wraps each label in a ClickableSpan. Each span opens SmartFragmentActivity hosting
 * WebViewFragment, with HTML read from assets. The yes and no buttons get listeners built with
 * this dialog. onStart resizes the window once the dialog exists, and dismiss goes through
 * dismissAllowingStateLoss. PrivacyPolicyFragment creates the dialog, assigns listener, then shows
 * it.
 */
package com.draveto.module.smartapp.style.defaultstyle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.adapter.e_2;
import com.lanbenia.jianli.R;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.base.AppInfoUtils;
import common.WebViewFragment;

import app.util.FileUtils;

public class PrivacyPolicyDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface PrivacyPolicyListener {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment puts the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_smartapp_defaultstyle_privacy_policy, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, so the window is only
        // adjusted in the dialog case; MATCH_PARENT on both axes lets the layout draw its own
        // full-screen content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Disable black mask
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Set by the creating fragment before show(); null until then.
     */
    public PrivacyPolicyListener listener = null;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches do not close the dialog, so it is closed through its
        // buttons.
        setCancelable(false);

        String termsService = getString(R.string.smartapp_default_style_privacy_policy_dialog_terms_service);
        String privacyPolicy = getString(R.string.smartapp_default_style_privacy_policy_dialog_privacy_policy);
        final String appName = AppInfoUtils.getAppName(requireContext());
        // The format string takes the app name twice, then the two labels, in that argument order.
        String fullMessage = getString(R.string.smartapp_default_style_privacy_policy_dialog_message,
                appName, appName, termsService, privacyPolicy);

        SpannableStringBuilder builder = new SpannableStringBuilder(fullMessage);
        int index;
        // The span range comes from searching for the label text, so the formatted message must
        // contain it; when the text occurs more than once, only the first occurrence is linked.
        index = fullMessage.indexOf(termsService);
        builder.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());

                Context context = requireContext();
                String localHtml = "terms_service.html";
                String defaultHtml = "smartapp/smartapp_common_terms_service.html";
                // An app-level terms_service.html at the assets root overrides the module default;
                // for example, if only smartapp/smartapp_common_terms_service.html exists, its
                // text is what WebViewFragment receives as extra_data.
                intent.putExtra("extra_data",
                        FileUtils.assetExists(context, localHtml) ? FileUtils.readAssetText(context, localHtml) : FileUtils.readAssetText(context, defaultHtml));
                startActivity(intent);
            }
        }, index, index + termsService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        index = fullMessage.indexOf(privacyPolicy);
        builder.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebViewFragment.class.getName());

                Context context = requireContext();
                String localHtml = "privacy_policy.html";
                String defaultHtml = "smartapp/smartapp_common_privacy_policy.html";
                // Same override rule: privacy_policy.html at the assets root takes precedence over
                // the module's common privacy page.
                intent.putExtra("extra_data",
                        FileUtils.assetExists(context, localHtml) ? FileUtils.readAssetText(context, localHtml) : FileUtils.readAssetText(context, defaultHtml));
                startActivity(intent);
            }
        }, index, index + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(R.id.message)).setText(builder);
        ((TextView) view.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.btn_yes).setOnClickListener(new e_2(this, 6));
        view.findViewById(R.id.btn_no).setOnClickListener(new com.luck.picture.lib.camera.view.e_2(this, 4));
    }

    @Override
    public final void dismiss() {
        // Dismissal skips the saved-state check, so closing after onSaveInstanceState does not
        // throw; the dismissal may then be lost if state is restored.
        dismissAllowingStateLoss();
    }
}
