// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_preview_content.xml
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a preview row with a desc TextView and a view named padding. padding is typed as a plain
 * View, so only View methods such as setVisibility reach it without a cast.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View padding;

  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc, @NonNull View padding) {
    this.rootView = rootView;
    this.desc = desc;
    this.padding = padding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
