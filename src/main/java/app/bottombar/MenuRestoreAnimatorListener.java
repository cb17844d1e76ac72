package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Runs when a menu animation finishes: it runs MenuTranslateRunnable for the target mode, unless the
 * animation was cancelled. The original first applied a pending menu (pendingMenuResId, decompiled
 * as c0), which the served Material 1.2.1 does not have.
 */
public final class MenuRestoreAnimatorListener extends AnimatorListenerAdapter {

    public boolean cancelled;

    public final BottomAppBar bottomAppBar;

    public final ActionMenuView menuView;

    public final int mode;

    public final boolean animate;

    public MenuRestoreAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int mode, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.mode = mode;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android still calls onAnimationEnd after a cancel, and this flag turns that end call
        // into a no-op.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar2 = this.bottomAppBar;
            ActionMenuView actionMenuView = this.menuView;
            int targetMode = this.mode;
            boolean animateMenu = this.animate;
            Objects.requireNonNull(bottomAppBar2);
            MenuTranslateRunnable menuTranslateRunnable = new MenuTranslateRunnable(bottomAppBar2, actionMenuView, targetMode, animateMenu);
            menuTranslateRunnable.run();
        }
    }
}
