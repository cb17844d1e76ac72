package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the bar's V field back to null at animation end. That also runs after a cancel, so the
 * field never outlives the animation.
 */
public final class SecondaryAnimationResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public SecondaryAnimationResetListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bottomAppBar.V = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
