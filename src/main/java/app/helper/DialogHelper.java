/*
 * One static method builds and shows an AlertDialog with a fixed message and a single OK button
 * that runs the caller's listener.
 */
package app.helper;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lanbenia.jianli.R;

/**
 * Dialogs of the start chain.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Tells the user that the device clock moved since the VIP time was last synced; the start
     * goes on only through the OK button.
     */
    public static void showTimeCheckDialog(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.smartapp_default_style_time_check_message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, listener);
        // The dialog is shown and not returned, so nothing here can dismiss it later.
        builder.create().show();
    }
}
