/*
 * Builds a full-screen rating prompt that back presses and outside touches cannot dismiss. Its
 * texts come from the first usable of three sources: the remote "rate_config" value, a bundled
 * rate_config.json asset, then string resources. Both config sources go through parseDialogText,
 * which needs a "dialog_text" object holding all five keys; any failure yields null and moves on
 * to the next source. An empty title or later label hides that view, and each button gets a
 * listener object bound to this dialog.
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

import app.base.AppInfoUtils;
import base.BaseLayoutDialog;
import com.lanbenia.jianli.R;
import app.dialog.DialogClickListener;
import app.update.AppUpdater;
import app.util.FileUtils;

public class RateUsDialog extends BaseLayoutDialog {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Plain holder for the five dialog strings; an empty title or laterLabel hides the matching
     * view instead of showing blank text.
     */
    public static final class RateUsText {
        public String title;
        public String message;
        public String laterLabel;
        public String feedbackLabel;
        public String rateLabel;
    }

    public RateUsDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_rate_us);
        setCancelable(false);
    }

    /**
     * Returns null for empty input, when "dialog_text" is absent, or when the JSON is malformed or
     * any key is missing, because getString throws and the catch logs it. Example:
     * {"dialog_text":{"title":"Hi"}} throws on "message" and returns null.
     */
    public final RateUsText parseDialogText(String config) {
        if (TextUtils.isEmpty(config))
            return null;
        try {
            org.json.JSONObject root = new org.json.JSONObject(config);
            if (root.has("dialog_text")) {
                org.json.JSONObject text = root.getJSONObject("dialog_text");
                RateUsText result = new RateUsText();
                result.title = text.getString("title");
                // Every "@app_name" occurrence in the message is replaced with the app's name.
                result.message = text.getString("message").replace("@app_name", AppInfoUtils.getAppName(getContext()));
                result.laterLabel = text.getString("button_later");
                result.feedbackLabel = text.getString("button_feedback");
                result.rateLabel = text.getString("button_rate");
                return result;
            }
        } catch (Exception e) {
            Log.e("RateUsDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog. Stretching the window to
        // match its parent and clearing its background removes the default dialog frame, so only
        // the layout's own drawing is visible.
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

        Context context = requireContext();
        String config = AppUpdater.getConfig(context, "rate_config");
        RateUsText text = parseDialogText(config);
        // Fallback order is remote config, then the asset (read only if the file exists), then
        // string resources, so text is never null below.
        if (text == null) {
            config = FileUtils.assetExists(context, "rate_config.json") ? FileUtils.readAssetText(context, "rate_config.json") : null;
            text = parseDialogText(config);
            if (text == null) {
                text = new RateUsText();
                text.title = context.getString(R.string.smartapp_default_style_rate_us_title);
                text.message = context.getString(R.string.smartapp_default_style_rate_us_message).replace("@app_name", AppInfoUtils.getAppName(getContext()));
                text.laterLabel = context.getString(R.string.smartapp_default_style_rate_us_btn_later);
                text.feedbackLabel = context.getString(R.string.smartapp_default_style_rate_us_btn_feedback);
                text.rateLabel = context.getString(R.string.smartapp_default_style_rate_us_btn_rate);
            }
        }

        if (TextUtils.isEmpty(text.title)) {
            v.findViewById(R.id.title).setVisibility(View.GONE);
        }
        else {
            ((TextView) v.findViewById(R.id.title)).setText(text.title);
        }

        ((TextView) v.findViewById(R.id.message)).setText(text.message);

        ((Button) v.findViewById(R.id.btn_rate)).setText(text.rateLabel);
        ((Button) v.findViewById(R.id.btn_feedback)).setText(text.feedbackLabel);

        if (TextUtils.isEmpty(text.laterLabel)) {
            v.findViewById(R.id.btn_later).setVisibility(View.GONE);
        }
        else {
            ((Button) v.findViewById(R.id.btn_later)).setText(text.laterLabel);
        }

        v.findViewById(R.id.btn_rate).setOnClickListener(new com.luck.picture.lib.camera.view.e_2(this, 5));
        v.findViewById(R.id.btn_feedback).setOnClickListener(new com.luck.picture.lib.camera.a_2(this, 5));
        v.findViewById(R.id.btn_later).setOnClickListener(new DialogClickListener(this, 3));
    }

    /**
     * Always dismisses allowing state loss, so closing after the host has saved its state does not
     * throw.
     */
    @Override
    public final void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
