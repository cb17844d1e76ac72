package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's horizontal offset to the value the bar's z computes for this view, mode and
 * animate flag. It runs either directly or posted to the view.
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
        ActionMenuView actionMenuView = this.menuView;
        actionMenuView.setTranslationX(this.bottomAppBar.z(actionMenuView, this.mode, this.animate));
    }
}
