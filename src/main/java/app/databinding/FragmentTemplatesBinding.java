// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/fragment_templates.xml
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds the layout named in the header. inflate builds it, bind finds the ad container, back icon,
 * back frame and recycler view, and getRoot returns the ConstraintLayout root for the fragment to
 * show.
 */
public final class FragmentTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTemplatesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer, @NonNull TextView backIcon, @NonNull FrameLayout ivBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.backIcon = backIcon;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflated root still takes parent's layout parameters, and addView
    // attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static FragmentTemplatesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out before the constructor with id set to that lookup. For example,
    // it holds R.id.iv_back when ads_container and back_icon were found.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is reached only when all four views were found. The cast fails if the layout's root
      // is not a ConstraintLayout.
      return new FragmentTemplatesBinding((ConstraintLayout) rootView, adsContainer, backIcon, ivBack, recyclerView);
    }
    // The resource name makes the exception name the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
