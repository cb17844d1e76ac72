// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_jianli_create.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root, since this row exposes no child views. bind is public and there is no
 * inflate, so the caller inflates the row and passes it in.
 */
public final class ItemJianliCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemJianliCreateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJianliCreateBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail with the message "rootView" before the cast. A
    // non-null root that is not a ConstraintLayout still fails in the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemJianliCreateBinding((ConstraintLayout) rootView);
  }
}
