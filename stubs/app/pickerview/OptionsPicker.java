package app.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import app.callbacks.OptionsSelectListener;
import app.pickeroptions.PickerBuilder;

/**
 * Stand-in for the two-wheel options picker (Android-PickerView, which no registry serves): a
 * dialog with two wheels, the second listing the options that belong to the first wheel's choice.
 * 确定 tells the builder's listener the pair of indexes chosen; 取消 closes it.
 */
public class OptionsPicker<A, B> {

    /** The selection set through options, applied by refreshSelection(). */
    public static class Selection {
        public int firstSelection;
        public int secondSelection;
    }

    public final PickerBuilder builder;
    public final Selection options = new Selection();

    private List<? extends A> firstItems = Collections.emptyList();
    private List<? extends List<? extends B>> secondItems = Collections.emptyList();

    public OptionsPicker(PickerBuilder builder) {
        this.builder = builder;
    }

    /** Nothing to prepare here: show() builds the wheels. */
    public void initView() {
    }

    public void setPicker(List<? extends A> first, List<? extends List<? extends B>> second) {
        firstItems = first;
        secondItems = second;
    }

    public void setOptions(List<? extends A> first, List<? extends List<? extends B>> second) {
        setPicker(first, second);
    }

    public void refreshSelection() {
        builder.primaryIndex = options.firstSelection;
        builder.secondaryIndex = options.secondSelection;
    }

    public void show() {
        Context context = builder.context != null ? builder.context : builder.activity;
        final OptionsSelectListener listener = builder.callback != null ? builder.callback : builder.selectListener;
        final NumberPicker first = wheel(context);
        final NumberPicker second = wheel(context);
        setValues(first, firstItems, builder.primaryIndex);
        setValues(second, secondOf(first.getValue()), builder.secondaryIndex);
        first.setOnValueChangedListener((picker, oldValue, newValue) ->
                setValues(second, secondOf(newValue), second.getValue()));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        new AlertDialog.Builder(context)
                .setTitle(builder.title != null ? builder.title : builder.titleText)
                .setView(wheels)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(first.getValue(), second.getValue());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private List<? extends B> secondOf(int firstIndex) {
        return firstIndex < secondItems.size() ? secondItems.get(firstIndex) : Collections.<B>emptyList();
    }

    private static NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static void setValues(NumberPicker picker, List<?> items, int selected) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The labels go in after the range, so a shorter list never meets a larger maximum.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(labels.length - 1, 0));
        picker.setDisplayedValues(labels.length > 0 ? labels : null);
        picker.setValue(Math.max(0, Math.min(selected, picker.getMaxValue())));
        picker.setWrapSelectorWheel(false);
    }
}
