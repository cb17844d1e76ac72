// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/fragment_skill_input_dialog.xml
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenia.jianli.R;

/**
 * Binds the dialog layout named in the header. inflate builds it, and bind finds its ten children:
 * one RadioGroup, five RadioButton fields named jt, rm, sl, yb and zw, a text field and three text
 * views.
 */
public final class SkillInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText input;

  @NonNull
  public final RadioButton jt;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rm;

  @NonNull
  public final RadioButton sl;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton yb;

  @NonNull
  public final RadioButton zw;

  private SkillInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull EditText input, @NonNull RadioButton jt, @NonNull RadioGroup radioGroup, @NonNull RadioButton rm, @NonNull RadioButton sl, @NonNull TextView title, @NonNull RadioButton yb, @NonNull RadioButton zw) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.input = input;
    this.jt = jt;
    this.radioGroup = radioGroup;
    this.rm = rm;
    this.sl = sl;
    this.title = title;
    this.yb = yb;
    this.zw = zw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only for its layout parameters. addView attaches it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_skill_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static SkillInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the labelled block
    // with id naming the first absent view, and later views are not searched.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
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

      id = R.id.jt;
      // findChildViewById searches every level below the root's direct children. A button nested
      // inside radio_group is therefore found by its own id without going through the group.
      RadioButton jt = ViewBindings.findChildViewById(rootView, id);
      if (jt == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rm;
      RadioButton rm = ViewBindings.findChildViewById(rootView, id);
      if (rm == null) {
        break missingId;
      }

      id = R.id.sl;
      RadioButton sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yb;
      RadioButton yb = ViewBindings.findChildViewById(rootView, id);
      if (yb == null) {
        break missingId;
      }

      id = R.id.zw;
      RadioButton zw = ViewBindings.findChildViewById(rootView, id);
      if (zw == null) {
        break missingId;
      }

      // All ten views are non-null here. The root is cast to ConstraintLayout, and a different
      // root type in the layout would throw ClassCastException.
      return new SkillInputBinding((ConstraintLayout) rootView, btnLeft, btnRight, input, jt, radioGroup, rm, sl, title, yb, zw);
    }
    // This is reached only by a break. For example, if jt, rm and sl exist but title does not, id
    // is R.id.title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
