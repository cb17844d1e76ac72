// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_brief_info_list.xml
package com.lanbenia.jianli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Holds the root ConstraintLayout and its three required child views, found once at bind time, so
 * later access needs no lookup.
 */
public final class ActivityBriefInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBriefInfoListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView btnRight, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnRight = btnRight;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBriefInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout_width and layout_height have no
    // parent to apply to until the caller adds it.
    View root = inflater.inflate(R.layout.activity_brief_info_list, null, false);
    return bind(root);
  }

  @NonNull
  private static ActivityBriefInfoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // for the error below.
    missingId: {
      id = R.id.ads_container;
      // The search covers the root's descendants but not the root itself.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBriefInfoListBinding((ConstraintLayout) rootView, adsContainer, btnRight, recyclerView);
    }
    // getResourceName gives the full "package:id/name" form, such as "…:id/btn_right", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
