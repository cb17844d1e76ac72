package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Once the button is hidden, shows it again. The original first moved it sideways to the offset
 * for this mode (Material's private getFabTranslationX, decompiled as A), which cannot be reached
 * from here.
 */
public final class FabTranslationCallback extends FloatingActionButton.OnVisibilityChangedListener {

    public final int mode;

    public final BottomAppBar bottomAppBar;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int mode) {
        this.bottomAppBar = bottomAppBar;
        this.mode = mode;
    }

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown(FloatingActionButton fab) {
            }
        });
    }
}
