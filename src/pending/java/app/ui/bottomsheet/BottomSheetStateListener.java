package app.ui.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import y5.o_2;

/**
 * Only holds the behavior and a flag; it declares no methods itself.
 */
public final class BottomSheetStateListener implements o_2.a_2 {
    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BottomSheetStateListener(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
