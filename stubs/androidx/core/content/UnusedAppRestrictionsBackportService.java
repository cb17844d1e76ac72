// Stands in for androidx.core's UnusedAppRestrictionsBackportService (core 1.7+; the served core
// 1.6.0 has none): a bound service whose binder (the copy
// androidx.core.app.unusedapprestrictions.UnusedAppRestrictionsStub) hands each query, with the
// caller's callback, to a().
package androidx.core.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.unusedapprestrictions.UnusedAppRestrictionsCallback;

public abstract class UnusedAppRestrictionsBackportService extends Service {
    private final UnusedAppRestrictionsBackportService$a binder = new UnusedAppRestrictionsBackportService$a(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Answers the callback whether permission revocation is enabled for the app (isPermissionRevocationEnabled). */
    public abstract void a(UnusedAppRestrictionsCallback callback);
}
