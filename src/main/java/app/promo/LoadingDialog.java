/*
 * A DialogFragment that inflates dialog_loading. setCancelable(false) in the constructor blocks
 * back and outside taps, so only dismiss closes it.
 */
package app.promo;

import androidx.fragment.app.DialogFragment;

import com.lanbenia.jianli.R;

/**
 * A spinner shown while the shell talks to the account server or a payment runs; back does not
 * close it.
 */
public class LoadingDialog extends DialogFragment {

    public LoadingDialog() {
        super(R.layout.dialog_loading);
        setCancelable(false);
    }
}
