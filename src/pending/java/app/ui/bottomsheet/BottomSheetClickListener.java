package app.ui.bottomsheet;

import android.view.View;

import b1.g_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetClickListener implements g_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Passes the stored state to behavior.B on every call and always reports the event as handled.
     */
    @Override
    public final boolean a(View v) {
        behavior.B(state);
        return true;
    }
}
