/*
 * Dialog button handler that closes the activity hosting a given feedback fragment.
 */
package app.promo;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final FeedbackFragment feedbackFragment;

    public FinishActivityClickListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackFragment feedbackFragment = this.feedbackFragment;
        int state = FeedbackFragment.STATE_DEFAULT;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        feedbackFragment.requireActivity().finish();
    }
}
