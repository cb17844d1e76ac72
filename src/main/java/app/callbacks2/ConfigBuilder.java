/*
 * Mutable option store that keeps, for each option key, a map from priority to value, and rejects
 * conflicting writes at matching strict priorities. create builds it over a TreeMap ordered by
 * PriorityComparator, so keys are ordered by id and two keys with equal ids share one entry.
 */
package app.callbacks2;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class ConfigBuilder extends OptionsBundle {

    public final <ValueT> void insertOptional(
            Config.OptionKey<ValueT> opt,
            ValueT value) {
        insertOption(opt, Config.OptionPriority.OPTIONAL, value);
    }

    public final <ValueT> void insertOption(
            Config.OptionKey<ValueT> opt,
            Config.OptionPriority optPriority,
            ValueT value) {
        Map<Config.OptionPriority, Object> existingPriorityToValues = options.get(opt);
        if (existingPriorityToValues == null) {
            existingPriorityToValues = new ArrayMap<>();
            options.put(opt, existingPriorityToValues);
            existingPriorityToValues.put(optPriority, value);
            return;
        }

        // Only the smallest existing priority, by the priority type's natural order, is checked
        // for a conflict.
        Config.OptionPriority existingOptPriority = Collections.min(
                existingPriorityToValues.keySet());
        Object existingValue = existingPriorityToValues.get(existingOptPriority);
        if (!Objects.equals(existingValue, value)) {
            // Throws only when the values differ and both sides are ALWAYS_OVERRIDE, or both are
            // REQUIRED. For example, REQUIRED 1 then REQUIRED 2 throws, while REQUIRED 1 then
            // REQUIRED 1 passes.
            if (existingOptPriority == Config.OptionPriority.ALWAYS_OVERRIDE
                    && optPriority == Config.OptionPriority.ALWAYS_OVERRIDE
                    || existingOptPriority == Config.OptionPriority.REQUIRED
                    && optPriority == Config.OptionPriority.REQUIRED) {
                throw new IllegalArgumentException("Option values conflicts: " + opt.getId()
                        + ", existing value (" + existingOptPriority + ")=" + existingPriorityToValues.get(
                        existingOptPriority) + ", conflicting (" + optPriority + ")=" + value);
            }
        }
        // Replaces any value already stored at this same priority.
        existingPriorityToValues.put(optPriority, value);
    }

    public ConfigBuilder(
            TreeMap<Config.OptionKey<?>, Map<Config.OptionPriority, Object>> mt) {
        super(mt);
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder(new TreeMap<>(PriorityComparator.INSTANCE));
    }
}
