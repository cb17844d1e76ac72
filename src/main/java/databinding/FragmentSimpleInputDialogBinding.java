// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/fragment_simple_input_dialog.xml
package databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an input dialog whose input field is an EditText, so text can be both read and edited
 * through this field. The title and the two buttons are TextViews.
 */
public final class FragmentSimpleInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  /**
   * Each reference is kept as given; nothing is inflated or looked up here.
   */
  public FragmentSimpleInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull EditText input, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
