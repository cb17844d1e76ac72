/*
 * Generic holder of a HashSet of items whose subclasses must supply clone.
 */
package app.callbacks2;

import java.util.HashSet;

public abstract class ItemSet<C> {
    public HashSet<C> items = new HashSet<>();

    @Override
    public abstract ItemSet<C> clone();
}
