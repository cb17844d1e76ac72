/*
 * Shows a full-screen prompt that lets the user either pay or watch a reward ad for one position.
 * It also shows a banner ad and takes its texts from remote config, a bundled asset or string
 * resources. The caller sets position and resultCallback before show(). onViewCreated then parses
 * the texts through parseConfig and wires the pay and reward buttons, and onDestroyView destroys
 * the ad manager that onViewCreated initialised. It reads the same config key and asset as
 * PayDialog, but uses the pay_or_reward_dialog block inside each entry.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanbenia.jianli.R;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;
import app.callbacks.LifecycleCallbackHub;
import app.dialog.DialogClickListener;
import app.pay.contract.PurchaseResultContract;
import app.update.AppUpdater;
import app.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayOrRewardDialog extends DialogFragment {

    public static final int STATE_DEFAULT = 0;

    /**
     * Must be set before show(). A null value at view creation closes the dialog, and a
     * system-recreated instance ends up the same way, since fields set from outside do not survive
     * recreation.
     */
    public PayOrRewardDialogCallback resultCallback = null;
    /**
     * Matched against the position field of each position_list entry.
     */
    public String position = "reward_default";  // 激励广告对应的位置
    public final AdManager adManager = AdBannerManagerProvider.getAdManager();

    /**
     * Created during construction, as AndroidX requires, and the purchase result goes to a
     * LifecycleCallbackHub holding this dialog.
     */
    public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(new PurchaseResultContract(),
            new LifecycleCallbackHub(this, 6));

    public PayOrRewardDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_pay_or_reward);
    }

    @Nullable
    public final PayOrRewardDialogConfig parseConfig(
            @Nullable String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject jsonData = new JSONObject(result);
            if (jsonData.has("position_list")) {
                JSONArray jsonCodeArray = jsonData.getJSONArray("position_list");
                for (int i = 0; i < jsonCodeArray.length(); i++) {
                    JSONObject jsonCodeData = jsonCodeArray.getJSONObject(i);
                    String jsonCodeName = jsonCodeData.getString("position");
                    // The first match decides the outcome even if it has no dialog block, and
                    // duplicates later in the array are ignored.
                    if (jsonCodeName.equals(position)) {
                        if (jsonCodeData.has("pay_or_reward_dialog")) {
                            JSONObject payDialogData = jsonCodeData.getJSONObject("pay_or_reward_dialog");
                            PayOrRewardDialogConfig payDialogText = new PayOrRewardDialogConfig();
                            payDialogText.title = payDialogData.getString("title").replace("@price", "");
                            payDialogText.message = payDialogData.getString("message").replace("@price", "");
                            // Four texts are required and stripped of @price; a missing one throws
                            // a JSONException that the catch below handles.
                            payDialogText.rewardButton = payDialogData.getString("button_reward").replace("@price", "");
                            payDialogText.payButton = payDialogData.getString("button_pay").replace("@price", "");
                            // The warning is optional and left unaltered.
                            if (payDialogData.has("warning")) {
                                payDialogText.warning = payDialogData.getString("warning");
                            }
                            return payDialogText;
                        }
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged under this class's tag and turned into null.
            Log.e("PayOrRewardDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Destroying before super keeps the ad teardown paired with the init in onViewCreated.
        adManager.destroy();
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog exists when the fragment is not shown as one. Otherwise the window fills the
        // screen with a transparent background.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a callback the outcome has nowhere to go, so the dialog closes before loading
        // ads or texts.
        if (resultCallback == null) {
            dismiss();
            return;
        }

        // Initialize ads
        adManager.init(requireActivity());
        // showBanner follows init, which needs the activity.
        ViewGroup bannerContainer = view.findViewById(R.id.banner_container);
        adManager.showBanner("ad_banner_request_vip_permission", bannerContainer);

        Context context = requireContext();

        // Load dynamic strings
        PayOrRewardDialogConfig payDialogText = parseConfig(
                AppUpdater.getConfig(context, "request_vip_permission_config"));
        // Remote config comes first, then the asset, then string resources.
        if (payDialogText == null) {
            if (FileUtils.assetExists(context, "request_vip_permission.json")) {
                payDialogText = parseConfig(
                        FileUtils.readAssetText(context, "request_vip_permission.json"));
            }
            if (payDialogText == null) {
                payDialogText = new PayOrRewardDialogConfig();
                payDialogText.title = context.getString(R.string.smartapp_default_style_pay_or_reward_title);
                payDialogText.message = context.getString(R.string.smartapp_default_style_pay_or_reward_message);
                // The warning is empty, so the check below leaves the warning view untouched.
                payDialogText.warning = "";
                payDialogText.rewardButton = context.getString(R.string.smartapp_default_style_pay_or_reward_btn_reward);
                payDialogText.payButton = context.getString(R.string.smartapp_default_style_pay_or_reward_btn_pay);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(payDialogText.title);
        ((TextView) view.findViewById(R.id.message)).setText(payDialogText.message);
        ((Button) view.findViewById(R.id.btn_pay)).setText(payDialogText.payButton);
        ((Button) view.findViewById(R.id.btn_reward)).setText(payDialogText.rewardButton);

        // The warning is filled and shown only for non-empty text.
        if (!TextUtils.isEmpty(payDialogText.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(payDialogText.warning);
            ((TextView) view.findViewById(R.id.warning)).setVisibility(View.VISIBLE);
        }

        // The pay button goes to a DialogClickListener bound to this dialog.
        view.findViewById(R.id.btn_pay).setOnClickListener(new DialogClickListener(this, 2));
        // The reward listener also receives the loading view from this layout.
        View loadingView = view.findViewById(R.id.loading);
        view.findViewById(R.id.btn_reward).setOnClickListener(new com.luck.picture.lib.f_2(this, loadingView, 1));
    }

    @Override
    public final void dismiss() {
        // Routes every dismiss through the state-loss variant, so closing after the host has saved
        // its state does not throw.
        dismissAllowingStateLoss();
    }

    /**
     * Texts for one position; the warning may be null after parsing or empty from the fallback.
     */
    public static final class PayOrRewardDialogConfig {
        public String title;
        public String message;
        public String warning;
        public String rewardButton;
        public String payButton;
    }

    /**
     * Type of resultCallback, taking one boolean result.
     */
    public interface PayOrRewardDialogCallback {
        void onResult(boolean result);
    }
}
