/*
 * Shows a full-screen prompt with a title, message, optional warning and two buttons, and hosts an
 * ad banner while it is open. Its texts are chosen by positionName from a "position_list" array in
 * the remote "request_vip_permission_config" value, then from a bundled asset, then from string
 * resources. The dialog closes at once if unlockListener was never set, so callers assign it, and
 * positionName if needed, before showing it. The yes button's listener also receives the loading
 * view.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;
import com.lanbenia.jianli.R;
import app.update.AppUpdater;
import app.util.FileUtils;

public class UnlockRewardDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public static final class RewardDialogText {
        public String title;
        public String message;
        public String warning;
        public String cancelLabel;
        public String rewardLabel;
    }

    public interface RewardDialogListener {
        void onResult(boolean success);
    }

    public RewardDialogListener unlockListener = null;
    /**
     * Matched against each entry's "position" while parsing; changing it only affects texts if
     * done before the view is created.
     */
    public String positionName = "reward_default";
    /**
     * Obtained from the provider when the dialog object is constructed; it is initialised in
     * onViewCreated and destroyed in onDestroyView.
     */
    public final AdManager adManager = AdBannerManagerProvider.getAdManager();

    public UnlockRewardDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_unlock);
    }

    /**
     * Scans position_list for the first entry whose "position" equals positionName, and that entry
     * alone decides the result. Without "reward_dialog" it returns null, even if a later entry
     * also matches. A missing title, message or button key throws and returns null; warning is
     * optional and stays null. Example: entries [reward_a, reward_default] with the default
     * positionName return the second entry's texts.
     */
    public final RewardDialogText parseRewardDialog(String config) {
        if (TextUtils.isEmpty(config))
            return null;
        try {
            org.json.JSONObject root = new org.json.JSONObject(config);
            if (root.has("position_list")) {
                org.json.JSONArray arr = root.getJSONArray("position_list");
                for (int i = 0; i < arr.length(); ++i) {
                    org.json.JSONObject displayObj = arr.getJSONObject(i);
                    if (displayObj.getString("position").equals(positionName)) {
                        if (displayObj.has("reward_dialog")) {
                            org.json.JSONObject dialog = displayObj.getJSONObject("reward_dialog");
                            RewardDialogText result = new RewardDialogText();
                            result.title = dialog.getString("title");
                            result.message = dialog.getString("message");
                            result.cancelLabel = dialog.getString("button_cancel");
                            result.rewardLabel = dialog.getString("button_reward");
                            if (dialog.has("warning")) {
                                result.warning = dialog.getString("warning");
                            }
                            return result;
                        }
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("UnlockDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Releases the manager each time the view is torn down, pairing with the init call in
        // onViewCreated.
        adManager.destroy();
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // With no listener to report to, the dialog dismisses itself and skips all remaining
        // setup.
        if (unlockListener == null) {
            dismiss();
            return;
        }

        Context context = requireContext();
        String config = AppUpdater.getConfig(context, "request_vip_permission_config");
        RewardDialogText text = parseRewardDialog(config);
        // Fallback order is remote config, then the asset if it exists, then resources; text is
        // never null afterwards.
        if (text == null) {
            config = FileUtils.assetExists(context, "request_vip_permission.json") ? FileUtils.readAssetText(context, "request_vip_permission.json") : null;
            text = parseRewardDialog(config);
            if (text == null) {
                text = new RewardDialogText();
                text.title = context.getString(R.string.smartapp_default_style_unlock_title);
                text.message = context.getString(R.string.smartapp_default_style_unlock_message);
                // Both this empty warning and a null warning from parsing leave the warning view
                // at its layout visibility, because the check below skips empty strings.
                text.warning = "";
                text.cancelLabel = context.getString(android.R.string.cancel);
                text.rewardLabel = context.getString(R.string.smartapp_default_style_unlock_btn_watch_ad);
            }
        }

        ((TextView) v.findViewById(R.id.title)).setText(text.title);
        ((TextView) v.findViewById(R.id.message)).setText(text.message);
        ((Button) v.findViewById(R.id.btn_yes)).setText(text.rewardLabel);
        ((Button) v.findViewById(R.id.btn_no)).setText(text.cancelLabel);
        if (!TextUtils.isEmpty(text.warning)) {
            ((TextView) v.findViewById(R.id.warning)).setText(text.warning);
            ((TextView) v.findViewById(R.id.warning)).setVisibility(View.VISIBLE);
        }

        // init must run before showBanner, binding the manager to the hosting activity.
        adManager.init(requireActivity());
        adManager.showBanner("ad_banner_request_vip_permission", (ViewGroup) v.findViewById(R.id.banner_container));

        v.findViewById(R.id.btn_no).setOnClickListener(new com.luck.picture.lib.camera.view.d(this, 5));

        // The loading view is passed to the yes-button listener together with this dialog.
        View loadingMsg = v.findViewById(R.id.loading);
        v.findViewById(R.id.btn_yes).setOnClickListener(new com.luck.picture.lib.n_2(this, loadingMsg, 2));
    }

    @Override
    public final void dismiss() {
        dismissAllowingStateLoss();
    }
}
