package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Listens to the bar's mode animation. The original cleared the bar's reference to it on end
 * (Material's private modeAnimator, decompiled as U); that field cannot be reached from here, so
 * this copy has no onAnimationEnd.
 */
public final class BarAnimationResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BarAnimationResetListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
