/*
 * Handles binder transactions for the unused-app-restrictions backport service descriptor. The
 * constructor registers this object as the local interface for that descriptor, so a caller in the
 * same process gets it back from queryLocalInterface. onTransact answers the interface query with
 * the descriptor. For code 1 it reads a callback binder and passes the result to the outer service
 * of the concrete subclass. Any other code falls through to Binder's default handling.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class UnusedAppRestrictionsStub extends Binder implements IInterface {

    private static final String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

    public UnusedAppRestrictionsStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                final IBinder iBinder = data.readStrongBinder();
                final UnusedAppRestrictionsCallback callback;
                if (iBinder == null) {
                    callback = null;
                } else {
                    IInterface localInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                    // A callback from the same process is used as it is, and a remote one is
                    // wrapped so that asBinder still returns the binder that was received.
                    callback = localInterface instanceof UnusedAppRestrictionsCallback ? (UnusedAppRestrictionsCallback) localInterface : new BinderProxy(iBinder);
                }

                // The cast works only when the concrete subclass is
                // UnusedAppRestrictionsBackportService$a, so any other subclass throws
                // ClassCastException on code 1.
                final UnusedAppRestrictionsBackportService$a self = (UnusedAppRestrictionsBackportService$a) this;
                // When the parcel carries a null binder, nothing is called, yet the transaction is
                // still reported as handled.
                if (callback != null) {
                    self.this$0.a(callback);
                }

                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
