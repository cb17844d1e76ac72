// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_template.xml
package app.databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one template cell's views: a CardView and an ImageView under a ConstraintLayout root. All
 * are passed in by the caller, because no inflate or bind exists here to find them.
 */
public final class TemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView actionBar;

  @NonNull
  public final ImageView imageView;

  public TemplateItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionBar, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
