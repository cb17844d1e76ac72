/*
 * Fills an about screen with the app's icon, name and version and with company details read from a
 * shared routing config. A long-press on the icon opens the operation page. The layout is passed
 * to the base fragment's constructor, so every view lookup waits until onViewCreated, when the
 * view exists.
 */
package app.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbenia.jianli.R;

import app.base.ActivityRoutes;
import app.base.AppInfoUtils;
import common.BaseLayoutFragment;

public class AboutFragment extends BaseLayoutFragment {

    /**
     * Read by OperationPageLongClickListener before it launches the operation page.
     */
    public static final int STATE_DEFAULT = 0;
    public AboutFragment() {
        super(R.layout.smartapp_defaultstyle_activity_about);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView icon = view.findViewById(R.id.icon);
        // Icon, name and version come from AppInfoUtils, and each call needs an attached fragment
        // because requireContext() throws otherwise.
        icon.setImageDrawable(AppInfoUtils.getAppIcon(requireContext()));
        // After this line the config values are set as plain text. The phone field joins two
        // numbers with a comma: contactPhone A and contactPhoneAlt B show as "A, B", and a null
        // value prints as "null".
        icon.setOnLongClickListener(new OperationPageLongClickListener(this));
        ((TextView) view.findViewById(R.id.app_name)).setText(AppInfoUtils.getAppName(requireContext()));
        ((TextView) view.findViewById(R.id.version_name)).setText(AppInfoUtils.getVersionName(requireContext()));

        // 公司信息
        ((TextView) view.findViewById(R.id.company_name_content)).setText(ActivityRoutes.config.companyName);

        ((TextView) view.findViewById(R.id.reg_address_content)).setText(ActivityRoutes.config.regAddress);

        ((TextView) view.findViewById(R.id.office_address_content)).setText(ActivityRoutes.config.officeAddress);

        ((TextView) view.findViewById(R.id.contact_phone_content)).setText(
                String.format("%s, %s", ActivityRoutes.config.contactPhone, ActivityRoutes.config.contactPhoneAlt));

        ((TextView) view.findViewById(R.id.contact_email_content)).setText(ActivityRoutes.config.contactEmail);
    }
}
