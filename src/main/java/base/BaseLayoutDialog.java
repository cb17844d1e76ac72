/*
 * A DialogFragment base that passes its layout id up, so that layout is inflated as the content.
 * trackEvent logs an event with null parameters.
 */
package base;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventLogger;

/**
 * A dialog with its own layout and an event log.
 */
public abstract class BaseLayoutDialog extends DialogFragment {

    public BaseLayoutDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void trackEvent(String eventId) {
        EventLogger.onEvent(getContext(), eventId, null);
    }
}
