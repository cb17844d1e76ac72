// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_bi_choice.xml
package com.lanbenia.jianli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds one list row with name, required and value TextViews. Unlike the activity bindings, its
 * inflate takes a parent so the row can get that container's layout params.
 */
public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView value;

  private ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView required, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.required = required;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates into {@code parent}'s layout parameters without attaching to it. */
  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot false matters for RecyclerView rows: the RecyclerView adds the row itself, and
    // attaching it here would give the view a second parent. A null parent leaves the root without
    // layout params.
    View root = inflater.inflate(R.layout.item_list_bi_choice, parent, false);
    return bind(root);
  }

  @NonNull
  private static ItemChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order name, required, value. The first one missing ends the block,
    // and its ID is the one the exception reports.
    missingId: {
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

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires item_list_bi_choice to have a ConstraintLayout root.
      return new ItemChoiceBinding((ConstraintLayout) rootView, name, required, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A row layout without one of these IDs fails at inflate time, not later when the row is
    // filled in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
