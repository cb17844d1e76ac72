// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_jianli_simple.xml
package com.lanbenia.jianli.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds a resume row with six required views: an ImageView and five TextViews, including delete.
 * bind is public, and no inflate is offered.
 */
public final class ItemResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView infoTv;

  /**
   * iv is the only child that is not a TextView. A layout declaring a different view type under
   * this ID would fail at the typed lookup, not with the missing-view exception.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView jobTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  private ItemResumeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete, @NonNull TextView infoTv, @NonNull ImageView iv, @NonNull TextView jobTv, @NonNull TextView nameTv, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.delete = delete;
    this.infoTv = infoTv;
    this.iv = iv;
    this.jobTv = jobTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a ConstraintLayout-rooted view that contains all six IDs; any single
   * absent ID stops the binding.
   */
  @NonNull
  public static ItemResumeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order, from delete to phone_tv. Worked case: if only name_tv is
    // missing, the first four succeed, the block breaks with id set to R.id.name_tv, and phone_tv
    // is never searched.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.job_tv;
      TextView jobTv = ViewBindings.findChildViewById(rootView, id);
      if (jobTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded; the cast then fixes the root's type.
      return new ItemResumeBinding((ConstraintLayout) rootView, delete, infoTv, iv, jobTv, nameTv, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so binding a recycled view from another row layout crashes here with the
    // missing ID's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
