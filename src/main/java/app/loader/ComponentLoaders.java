/*
 * Abstract entry point for component loaders. getInstance builds the implementation from an owner
 * that is both a lifecycle owner and a view-model store owner, and passes in that owner's store.
 */
package app.loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import java.io.PrintWriter;

public abstract class ComponentLoaders {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> ComponentLoaders getInstance(T lifecycleOwner) {
        return new ComponentLoadersImpl(lifecycleOwner, lifecycleOwner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(final String prefix, final PrintWriter writer);
}
