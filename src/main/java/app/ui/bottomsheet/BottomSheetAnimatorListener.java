package app.ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        final float offset = (float) anim.getAnimatedValue();
        // Material keeps the sheet's shape drawable (the one this offset interpolated) private, so
        // the copy cannot pass the offset on.
    }
}
