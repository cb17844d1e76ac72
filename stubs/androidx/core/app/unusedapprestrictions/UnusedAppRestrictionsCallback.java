// Stands in for androidx.core's IUnusedAppRestrictionsBackportCallback (core 1.7+; the served core
// 1.6.0 has none): the binder interface a backport-service caller is answered through.
package androidx.core.app.unusedapprestrictions;

import android.os.IInterface;

/**
 * This stub declares no methods, unlike androidx.core's callback, which has
 * onIsPermissionRevocationEnabledForAppResult.
 */
public interface UnusedAppRestrictionsCallback extends IInterface {
}
