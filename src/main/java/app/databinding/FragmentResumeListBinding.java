// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/fragment_jianli.xml
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list screen's views. With no inflate or bind here, the caller finds all four children
 * and the ConstraintLayout root itself. createJianli and emptyLayout are typed only as View, so
 * callers need a cast for any widget-specific call.
 */
public final class FragmentResumeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final View createJianli;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentResumeListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull View createJianli, @NonNull View emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.createJianli = createJianli;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
