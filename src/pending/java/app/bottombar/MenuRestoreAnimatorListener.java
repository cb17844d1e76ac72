package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Runs when a menu animation finishes. It applies any pending menu, then shifts the menu view for
 * the target mode. A cancelled animation does neither.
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
            BottomAppBar bottomAppBar = this.bottomAppBar;
            boolean menuReplaced = true;
            // A zero c0 means nothing is pending. c0 is reset to 0 before the old items are
            // cleared and n is called, so a pending menu is applied only once.
            int pendingMenu = bottomAppBar.c0;
            if (pendingMenu == 0) {
                menuReplaced = false;
            }
            if (pendingMenu != 0) {
                bottomAppBar.c0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(pendingMenu);
            }
            BottomAppBar bottomAppBar2 = this.bottomAppBar;
            ActionMenuView actionMenuView = this.menuView;
            int targetMode = this.mode;
            boolean animateMenu = this.animate;
            Objects.requireNonNull(bottomAppBar2);
            MenuTranslateRunnable menuTranslateRunnable = new MenuTranslateRunnable(bottomAppBar2, actionMenuView, targetMode, animateMenu);
            // After a menu swap the new menu is laid out first, so translate on the next frame
            if (menuReplaced) {
                actionMenuView.post(menuTranslateRunnable);
            } else {
                menuTranslateRunnable.run();
            }
        }
    }
}
