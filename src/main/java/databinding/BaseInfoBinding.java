// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_preview_base_info.xml
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike most bindings here, rootView is public and is also returned by getRoot(), so callers may
 * read it either way. The other fields are the email, info and phone texts and the ImageView iv.
 */
public final class BaseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView phoneTv;

  /**
   * Every field is final and set only here, so the binding never changes which view it holds.
   */
  public BaseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emailTv, @NonNull TextView infoTv, @NonNull ImageView iv, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.emailTv = emailTv;
    this.infoTv = infoTv;
    this.iv = iv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
