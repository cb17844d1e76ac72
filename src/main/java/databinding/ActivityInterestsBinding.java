// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_interests.xml
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the interests layout: an EditText input, an add ImageView and a TagFlowLayout, plus the ad
 * container and right button. The root stays private and is reached only through getRoot().
 */
public final class ActivityInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText input;

  /**
   * TagFlowLayout comes from the com.zhy.view.flowlayout library and lays its tags out in rows
   * that wrap.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  public ActivityInterestsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add, @NonNull FrameLayout adsContainer, @NonNull TextView btnRight, @NonNull EditText input, @NonNull TagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.add = add;
    this.adsContainer = adsContainer;
    this.btnRight = btnRight;
    this.input = input;
    this.tagFlowLayout = tagFlowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
