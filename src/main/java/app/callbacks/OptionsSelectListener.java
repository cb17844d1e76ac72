/*
 * One call carries both indices, so a listener never sees one wheel's choice without the other.
 */
package app.callbacks;

/**
 * Told the indices picked on the two wheels of the options picker.
 */
public interface OptionsSelectListener {

    void onOptionsSelect(int firstIndex, int secondIndex);
}
