// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_history_add.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Exposes one required view, createTv. bind is public and there is no inflate, so the caller
 * supplies an already inflated row, for example from its own inflater call.
 */
public final class ItemListHistoryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTv;

  private ItemListHistoryAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createTv) {
    this.rootView = rootView;
    this.createTv = createTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryAddBinding bind(@NonNull View rootView) {
    int id;
    // The block holds a single lookup. If create_tv is absent, id still holds R.id.create_tv at
    // the break, and the message names it.
    missingId: {
      id = R.id.create_tv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      // This is reached only when createTv exists. The cast requires the passed view to be a
      // ConstraintLayout.
      return new ItemListHistoryAddBinding((ConstraintLayout) rootView, createTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a caller binding a view from the wrong layout crashes here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
