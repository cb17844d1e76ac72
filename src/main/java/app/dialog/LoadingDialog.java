/*
 * The constructor sets the layout, blocks cancelling, then looks up the message view for callers
 * to fill.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanbenia.jianli.R;

/**
 * A spinner with an optional message, shown while a task runs; back does not close it.
 */
public class LoadingDialog extends Dialog {

    /** The message line under the spinner. */
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        // findViewById searches only the content set above, so it must run after setContentView.
        messageView = findViewById(R.id.loading_message);
    }
}
