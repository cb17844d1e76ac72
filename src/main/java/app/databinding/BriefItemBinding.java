// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_brief_info.xml
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Carries the brief entry row's root, its delete control and its description text. The constructor
 * stores them exactly as given, without any lookup.
 */
public final class BriefItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so it can take a click listener but has no text.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final TextView desc;

  public BriefItemBinding(@NonNull ConstraintLayout rootView, @NonNull View delete, @NonNull TextView desc) {
    this.rootView = rootView;
    this.delete = delete;
    this.desc = desc;
  }

  /**
   * Returns the same root that was passed in, typed as ConstraintLayout to meet the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
