/*
 * Dialog button handler that opens the system Wi-Fi settings screen through the given fragment,
 * whichever button was pressed; the dialog and button index are not used.
 */
package app.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment fragment;

    public OpenWifiSettingsListener(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
