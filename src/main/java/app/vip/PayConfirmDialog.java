/*
 * Full-screen, non-cancelable dialog that shows a product's price and holds two payment
 * checkboxes, one for Alipay and one for WeChat Pay. The constructor stores the product and
 * whether WeChat Pay is offered. onViewCreated fills in the message, wires the option rows and the
 * confirm and close buttons, and pre-checks WeChat Pay when it is shown, otherwise Alipay. A
 * dialog rebuilt from saved state closes itself in onCreate, because the no-argument constructor
 * leaves it without a product.
 */
package app.vip;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanbenia.jianli.R;
import com.luck.picture.lib.b_2;
import com.luck.picture.lib.c_2;
import com.luck.picture.lib.f_2;
import app.pay.config.VipItem;
import app.ui.listener.ClickListener;

public final class PayConfirmDialog extends DialogFragment {

	public static final int DEFAULT_MODE;
	/**
	 * Receives the confirmation with the chosen method; it stays null unless a caller assigns it.
	 */
	public PayConfirmListener listener = null;
	public final VipItem product;
	public final boolean showWechatPay;

    public interface PayConfirmListener {
        void onConfirm(boolean alipay);
    }

    public PayConfirmDialog(VipItem product, boolean showWechatPay) {
        super(R.layout.dialog_smartapp_defaultstyle_user_pay_confirm);

        this.product = product;
        this.showWechatPay = showWechatPay;

        // Back presses and touches outside the dialog cannot close it, so only its own buttons or
        // code dismiss it.
        setCancelable(false);
    }

    /** For the system re-creating a shown dialog, which then has no product to show: onCreate closes it. */
    public PayConfirmDialog() {
        this(null, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system rebuilt this dialog through the no-argument
        // constructor, so it is closed instead of being shown with a null product.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 is MATCH_PARENT for both width and height, and a color of 0 is fully transparent,
            // so only the layout's own background is visible across the screen.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView tvMsg = view.findViewById(R.id.message);
		tvMsg.setText(getString(R.string.smartapp_default_style_vip_center_pay_confirm_dialog_message,
				String.valueOf(product.price)));

		Checkable cbWechatPay = view.findViewById(R.id.cb_wechat_pay);
		Checkable cbAlipay = view.findViewById(R.id.cb_alipay);
		view.findViewById(R.id.alipay).setOnClickListener(new b_2(cbWechatPay, cbAlipay, 1));
		// The WeChat Pay row is shown and wired only on this path; otherwise only the Alipay row
		// has a click handler.
		if (showWechatPay) {
			view.findViewById(R.id.wechat_pay).setVisibility(View.VISIBLE);
			view.findViewById(R.id.wechat_pay).setOnClickListener(new c_2(cbWechatPay, cbAlipay, 2));
			cbWechatPay.setChecked(true);
		} else {
			cbAlipay.setChecked(true);
		}

		view.findViewById(R.id.btn_yes).setOnClickListener(new f_2(this, cbAlipay, 2));
		view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(this, 5));
	}

    @Override
    public void dismiss() {
        // Routes every plain dismiss through dismissAllowingStateLoss, so closing after the host
        // has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    static {
        DEFAULT_MODE = 0;
    }
}
