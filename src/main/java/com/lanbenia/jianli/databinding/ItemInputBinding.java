// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_bi_input.xml
package com.lanbenia.jianli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds a row with an EditText input and name and required TextViews. Its inflate has the same
 * parent handling as ItemChoiceBinding, but the value view here is editable.
 */
public final class ItemInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView required;

  private ItemInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input, @NonNull TextView name, @NonNull TextView required) {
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

  /** Inflates into {@code parent}'s layout parameters without attaching to it. */
  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent only supplies layout params; with attachToRoot false the returned root stays
    // detached until its container adds it.
    View root = inflater.inflate(R.layout.item_list_bi_input, parent, false);
    return bind(root);
  }

  @NonNull
  private static ItemInputBinding bind(@NonNull View rootView) {
    int id;
    // input is checked first, so a row missing both input and name reports input.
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

      // All three views are non-null here. The root must be a ConstraintLayout or the cast fails.
      return new ItemInputBinding((ConstraintLayout) rootView, input, name, required);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the first missing ID goes into the message, so the exception says which
    // of input, name or required is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
