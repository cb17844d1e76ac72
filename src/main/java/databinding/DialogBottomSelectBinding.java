// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/dialog_bottom_select.xml
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout rather than a ConstraintLayout, so getRoot() is declared to return
 * LinearLayout. close is typed as a plain View, so any view type in the layout can fill it.
 */
public final class DialogBottomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogBottomSelectBinding(@NonNull LinearLayout rootView, @NonNull View close, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
