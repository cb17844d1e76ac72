package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the bar's U field back to null when the animation ends. Android also calls onAnimationEnd
 * after a cancel, so both paths clear it.
 */
public final class BarAnimationResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BarAnimationResetListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bottomAppBar.U = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
