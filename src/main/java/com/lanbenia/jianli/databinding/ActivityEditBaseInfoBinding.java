// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_edit_base_info.xml
package com.lanbenia.jianli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds the right-hand TextView, the RecyclerView and the save TextView of this layout. Unlike the
 * about and history bindings, it has no ads container, so only three IDs must be present.
 */
public final class ActivityEditBaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView save;

  private ActivityEditBaseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRight, @NonNull RecyclerView recyclerView, @NonNull TextView save) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent params; it only joins the window once the
    // caller passes getRoot() on, for example to setContentView.
    View root = inflater.inflate(R.layout.activity_edit_base_info, null, false);
    return bind(root);
  }

  @NonNull
  private static ActivityEditBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides the error message. If both btn_right and save were absent,
    // the exception names btn_right, because the block breaks at the first failure.
    missingId: {
      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The three children are found anywhere
      // below it, not only among its direct children.
      return new ActivityEditBaseInfoBinding((ConstraintLayout) rootView, btnRight, recyclerView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so a layout whose IDs drift from these lookups
    // crashes when the screen inflates instead of yielding a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
