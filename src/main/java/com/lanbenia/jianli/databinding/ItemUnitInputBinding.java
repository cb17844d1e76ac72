// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_bi_input_little.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Has the same input, name and required views as ItemInputBinding plus a unit TextView, four in
 * all. It offers a public bind instead of an inflate.
 */
public final class ItemUnitInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView unit;

  private ItemUnitInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input, @NonNull TextView name, @NonNull TextView required, @NonNull TextView unit) {
    this.rootView = rootView;
    this.input = input;
    this.name = name;
    this.required = required;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a view the caller has already inflated; nothing here sets layout params or attaches it.
   */
  @NonNull
  public static ItemUnitInputBinding bind(@NonNull View rootView) {
    int id;
    // The order is input, name, required, unit. Only the first absent ID reaches the message, even
    // if later ones are missing too.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // All four views exist here; the root must be a ConstraintLayout for the cast to succeed.
      return new ItemUnitInputBinding((ConstraintLayout) rootView, input, name, required, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a layout missing unit reports unit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
