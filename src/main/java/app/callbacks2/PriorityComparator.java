/*
 * Orders option keys by the lexicographic order of their id strings, so keys with equal ids
 * compare as equal.
 */
package app.callbacks2;

import java.util.Comparator;

public final class PriorityComparator implements Comparator<Config.OptionKey<?>> {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public int compare(Config.OptionKey<?> o1, Config.OptionKey<?> o2) {
        // reading this field initializes OptionsBundle
        OptionsBundle emptyBundle = OptionsBundle.EMPTY_BUNDLE;
        return o1.getId().compareTo(o2.getId());
    }
}
