// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_history_info.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds four required TextViews of a history row: content, delete, desc and title. bind is public
 * and takes a view the caller has already inflated.
 */
public final class ItemListHistoryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private ItemListHistoryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView delete, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller's view must come from item_list_history_info or another layout with all four IDs
   * below it; the lookups search the whole subtree.
   */
  @NonNull
  public static ItemListHistoryInfoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order content, delete, desc, title. If desc and title are both absent,
    // the block breaks at desc, so desc is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null at this point, and the root must be a ConstraintLayout for
      // the cast.
      return new ItemListHistoryInfoBinding((ConstraintLayout) rootView, content, delete, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the first missing ID becomes the message, which pinpoints the layout
    // entry that no longer matches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
