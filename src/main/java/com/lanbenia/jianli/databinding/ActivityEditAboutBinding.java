// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_edit_about.xml
package com.lanbenia.jianli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Holds the layout's root and its three required child views. The constructor and bind are
 * private, so instances come only from inflate, and every field is non-null once an instance
 * exists.
 */
public final class ActivityEditAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText input;

  private ActivityEditAboutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView btnRight, @NonNull EditText input) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnRight = btnRight;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no layout params and is not
    // attached anywhere; the caller must attach getRoot() itself, for example with setContentView.
    View root = inflater.inflate(R.layout.activity_edit_about, null, false);
    return bind(root);
  }

  @NonNull
  private static ActivityEditAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found. If several views are absent, the first one checked, ads_container, is the one
    // reported.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not with the NullPointerException below.
      return new ActivityEditAboutBinding((ConstraintLayout) rootView, adsContainer, btnRight, input);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message names the
    // view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
