// Written by hand in the form of a generated view binding (no binding generator in this build).
// Layout: res/layout/item_list_time_input.xml
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the date-range input row: a name, a required marker and the start and end date texts under
 * one ConstraintLayout root.
 */
public final class DateRangeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView startDate;

  /**
   * The parameters follow alphabetical field order, with endDate before startDate, so positional
   * callers must keep that order rather than start then end.
   */
  public DateRangeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endDate, @NonNull TextView name, @NonNull TextView required, @NonNull TextView startDate) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.name = name;
    this.required = required;
    this.startDate = startDate;
  }

  /**
   * Returns the stored root unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
