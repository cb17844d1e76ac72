package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Listens to the bar's menu animation. The original cleared the bar's reference to it on end
 * (Material's private menuAnimator, decompiled as V); that field cannot be reached from here, so
 * this copy has no onAnimationEnd.
 */
public final class SecondaryAnimationResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public SecondaryAnimationResetListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
