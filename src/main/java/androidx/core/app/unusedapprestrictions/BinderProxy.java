/*
 * Wraps a binder so it can be passed along as an UnusedAppRestrictionsCallback, and asBinder
 * returns that same binder.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.IBinder;

public final class BinderProxy implements UnusedAppRestrictionsCallback {

    public IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
