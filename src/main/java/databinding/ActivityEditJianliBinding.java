// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_edit_jianli.xml
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and four child views of this layout. Each is passed in once through the
 * constructor and fixed for the binding's life, and getRoot() returns the ConstraintLayout root as
 * ViewBinding requires.
 */
public final class ActivityEditJianliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTemplate;

  public ActivityEditJianliBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView btnRight, @NonNull RecyclerView recyclerView, @NonNull TextView selectTemplate) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnRight = btnRight;
    this.recyclerView = recyclerView;
    this.selectTemplate = selectTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
