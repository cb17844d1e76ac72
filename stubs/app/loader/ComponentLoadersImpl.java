// Stands in for androidx.loader's LoaderManagerImpl, which the library keeps package-private: the
// loaders of one owner, held by the served LoaderManager for that owner (which reads the
// ViewModelStore from the owner itself).
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.PrintWriter;

final class ComponentLoadersImpl extends ComponentLoaders {
    private final LoaderManager loaderManager;

    <T extends LifecycleOwner & ViewModelStoreOwner> ComponentLoadersImpl(T owner, ViewModelStore viewModelStore) {
        this.loaderManager = LoaderManager.getInstance(owner);
    }

    @Override
    @Deprecated
    public void dump(String prefix, PrintWriter writer) {
        loaderManager.dump(prefix, null, writer, null);
    }
}
