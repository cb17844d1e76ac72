package app.ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e6.f_2;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        final float offset = (float) anim.getAnimatedValue();
        final f_2 listener = behavior.i;
        // behavior.i is read on every frame, so it may be set or cleared while the animation runs.
        if (listener != null) {
            listener.p(offset);
        }
    }
}
