package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * The original set the menu view's horizontal offset to the one the bar computes for this view,
 * mode and animate flag (Material's protected getActionMenuViewTranslationX, decompiled as z), which
 * cannot be reached from here, so run() does nothing.
 */
public final class MenuTranslateRunnable implements Runnable {

    public final ActionMenuView menuView;

    public final int mode;

    public final boolean animate;

    public final BottomAppBar bottomAppBar;

    public MenuTranslateRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int mode, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.mode = mode;
        this.animate = animate;
    }

    @Override
    public final void run() {
    }
}
