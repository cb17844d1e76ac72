// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_brief_add.xml
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and two child views of the brief add row. Nothing is looked up here, so the
 * caller must pass views taken from the matching layout.
 */
public final class BriefAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so it offers click handling and visibility but no text.
   */
  @NonNull
  public final View createJianli;

  @NonNull
  public final TextView createTv;

  public BriefAddBinding(@NonNull ConstraintLayout rootView, @NonNull View createJianli, @NonNull TextView createTv) {
    this.rootView = rootView;
    this.createJianli = createJianli;
    this.createTv = createTv;
  }

  /**
   * Returns the stored ConstraintLayout, which is the view a holder or container attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
