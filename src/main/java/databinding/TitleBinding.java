// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_preview_title.xml
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike TextBinding it has no inflate or bind: the caller finds the views itself and passes them
 * to the public constructor, which checks nothing.
 */
public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public TitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
