/*
 * Displays the package name, the configured channel and the version code, and wires one button to
 * a listener built around this fragment.
 */
package app.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbenia.jianli.R;

import app.base.ActivityRoutes;
import app.base.AppInfoUtils;
import common.BaseLayoutFragment;

public class OperationFragment extends BaseLayoutFragment {

    public static final int STATE_DEFAULT = 0;
    public OperationFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_operation);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The version code below goes through String.valueOf because setText(int) would treat the
        // number as a string resource id and fail to find it.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.package_name_content)).setText(requireContext().getPackageName());
        ((TextView) view.findViewById(R.id.channel_name_content)).setText(
                ActivityRoutes.config.channelName);
        ((TextView) view.findViewById(R.id.version_code_content)).setText(
                String.valueOf(AppInfoUtils.getVersionCode(requireContext())));
        // The button is wired after the texts are set, and its listener receives this fragment.
        view.findViewById(R.id.btn_open_operation_app)
                .setOnClickListener(new com.luck.picture.lib.camera.view.f_2(this, 2));
    }
}
