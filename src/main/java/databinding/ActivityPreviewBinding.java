// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/activity_jianli_preview.xml
package databinding;

import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the preview layout, which has two WebViews, backgroundWv and frontWv, as separate fields
 * so each can be loaded on its own. It also has the share and btnRight TextViews.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView backgroundWv;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final WebView frontWv;

  @NonNull
  public final TextView share;

  public ActivityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView backgroundWv, @NonNull TextView btnRight, @NonNull WebView frontWv, @NonNull TextView share) {
    this.rootView = rootView;
    this.backgroundWv = backgroundWv;
    this.btnRight = btnRight;
    this.frontWv = frontWv;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root field is private, so this getter is the only way to reach it.
    return rootView;
  }
}
