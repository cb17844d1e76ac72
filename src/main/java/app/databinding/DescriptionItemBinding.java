// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_desc_input.xml
package app.databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one description input row. There is no inflate or bind here, so the caller
 * must find the EditText and both TextViews and hand them, with the ConstraintLayout root, to the
 * public constructor. getRoot returns that root unchanged.
 */
public final class DescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView required;

  public DescriptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input, @NonNull TextView name, @NonNull TextView required) {
    this.rootView = rootView;
    this.input = input;
    this.name = name;
    this.required = required;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
