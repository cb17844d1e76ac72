package picker;

/**
 * Stand-in for the two-wheel options picker (Android-PickerView, which no registry serves), under
 * the name the certificate dialog uses; see app.pickerview.OptionsPicker.
 */
public class OptionsPicker<T> extends app.pickerview.OptionsPicker<T, T> {

    public OptionsPicker(app.pickeroptions.PickerBuilder builder) {
        super(builder);
    }
}
