// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_history_list.xml
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root ConstraintLayout private and exposes the title, ad container, right button and
 * list as final fields, so a binding always refers to the views it was built with.
 */
public final class ActivityHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The argument order (title, ads, button, list) differs from ActivityEditJianliBinding's, so
   * each caller must follow this constructor's order.
   */
  public ActivityHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBarTitle, @NonNull FrameLayout adsContainer, @NonNull TextView btnRight, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.adsContainer = adsContainer;
    this.btnRight = btnRight;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
