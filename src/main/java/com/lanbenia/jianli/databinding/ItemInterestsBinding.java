// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_interests.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This binding has no inflate or bind; the public constructor is the only way to build it. The
 * caller must find the views and pass non-null ones itself, and nothing here checks them.
 */
public final class ItemInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * delete is typed as a plain View, so any view type works in the layout, but callers see only
   * View methods such as setOnClickListener.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final TextView name;

  public ItemInterestsBinding(@NonNull ConstraintLayout rootView, @NonNull View delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
