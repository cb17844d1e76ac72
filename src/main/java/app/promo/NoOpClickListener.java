/*
 * Shared dialog click handler whose click reads one constant and changes nothing else.
 */
package app.promo;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = FeedbackFragment.STATE_DEFAULT;
    }
}
