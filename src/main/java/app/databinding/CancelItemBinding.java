// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_select_cancel.xml
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the cancel row of the select list, storing one root and one text view exactly as passed.
 */
public final class CancelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed; its text is whatever a caller sets.
   */
  @NonNull
  public final TextView desc;

  public CancelItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc) {
    this.rootView = rootView;
    this.desc = desc;
  }

  /**
   * Returns the root, so a holder can be built from getRoot().
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
