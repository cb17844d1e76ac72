// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_preview_multi.xml
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a preview row with a title and a content TextView. Like BaseInfoBinding and SingleBinding,
 * its rootView is public as well as returned by getRoot().
 */
public final class MultiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public MultiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
