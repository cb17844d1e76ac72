/*
 * Shows a full-screen offer to pay for removing ads, with its message and pay label taken from
 * string resources. A purchase launcher taking a String input is created with the dialog, and its
 * results go to a DispatchingCallback bound to this dialog. The yes and no buttons get listener
 * objects bound to it as well.
 */
package app.promo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import com.lanbenia.jianli.R;
import app.edit.DispatchingCallback;
import app.ui.listener.ClickListener;
import app.pay.contract.PurchaseResultContract;

public class RemoveAdsDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Callback contract for whoever shows the dialog; the field below starts null and this class
     * never assigns it.
     */
    public interface RemoveAdsListener {
        void cancelRemoveAds(boolean result);

        void onResult(boolean result);
    }
    public RemoveAdsListener removeAdsListener = null;
    public final ActivityResultLauncher<String> purchaseLauncher;

    public RemoveAdsDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_remove_ads);

        // Registration must happen before the fragment reaches the CREATED state. Registering in
        // onViewCreated would throw IllegalStateException, which is why it happens in the
        // constructor.
        purchaseLauncher = registerForActivityResult(
                new PurchaseResultContract(),
                new DispatchingCallback(this, 3)
        );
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

        v.findViewById(R.id.btn_no).setOnClickListener(new ClickListener(this, 4));

        ((TextView) v.findViewById(R.id.message)).setText(getString(R.string.smartapp_default_style_remove_ads_message));
        ((Button) v.findViewById(R.id.btn_yes)).setText(getString(R.string.smartapp_default_style_remove_ads_btn_pay));
        v.findViewById(R.id.btn_yes).setOnClickListener(new com.luck.picture.lib.camera.view.d(this, 4));
    }

    @Override
    public final void dismiss() {
        dismissAllowingStateLoss();
    }
}
