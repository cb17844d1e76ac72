package app.pickeroptions;

import android.content.Context;
import android.view.ViewGroup;

import app.callbacks.OptionsSelectListener;

/**
 * Stand-in for the options builder of the two-wheel options picker (Android-PickerView, which no
 * registry serves): what the app sets before the picker shows. The entry editor sets activity,
 * callback, title and the preselected indexes; the certificate dialog sets context,
 * selectListener, titleText, decorView and backgroundColor.
 */
public class PickerBuilder {
    public Context activity;
    public Context context;

    /** Told the chosen pair: onOptionsSelect(first wheel index, second wheel index). */
    public OptionsSelectListener callback;
    public OptionsSelectListener selectListener;

    public String title;
    public String titleText;

    /** Kept but unused: the wheels show in a dialog window of their own. */
    public ViewGroup decorView;
    public int backgroundColor;

    /** The indexes selected when the wheels open. */
    public int primaryIndex;
    public int secondaryIndex;
}
