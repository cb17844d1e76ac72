// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_select_reset.xml. The caller passes a third int argument, which carries nothing the binding keeps
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a reset row: the ConstraintLayout root and its desc text, both found by the caller.
 * getRoot hands that root back for the holder to use.
 */
public final class ResetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  public ResetItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc, int flags) {
    this.rootView = rootView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
