/*
 * Dismisses the dialog it is attached to, whichever button was clicked.
 */
package app.misc;

import android.content.DialogInterface;

// 对话框的取消
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
