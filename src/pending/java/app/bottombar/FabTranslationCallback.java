package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the button sideways to the offset the bar's A returns for this mode, then calls m with an
 * empty callback and true.
 */
public final class FabTranslationCallback extends FloatingActionButton.a_2 {

    public final int mode;

    public final BottomAppBar bottomAppBar;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int mode) {
        this.bottomAppBar = bottomAppBar;
        this.mode = mode;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.mode));
        floatingActionButton.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }
}
