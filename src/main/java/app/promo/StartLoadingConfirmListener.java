/*
 * Dialog button handler that reports a positive result to the given loading callback through
 * onResult(true), whichever button or dialog fired it.
 */
package app.promo;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class StartLoadingConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final StartLoadingFragment.LoadingResultListener callback;

    public StartLoadingConfirmListener(@NonNull StartLoadingFragment.LoadingResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onResult(true);
    }
}
