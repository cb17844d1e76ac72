package pickeroptions;

/**
 * Stand-in for the options builder of the two-wheel options picker (Android-PickerView, which no
 * registry serves), under the name the certificate dialog uses; see app.pickeroptions.PickerBuilder.
 */
public class PickerBuilder extends app.pickeroptions.PickerBuilder {
}
