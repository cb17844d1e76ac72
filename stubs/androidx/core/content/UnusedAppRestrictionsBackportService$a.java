// Stands in for the binder stub inside androidx.core's UnusedAppRestrictionsBackportService (core
// 1.7+; the served core 1.6.0 has none), under the compiled name UnusedAppRestrictionsStub casts to:
// this$0 is the service it answers for.
package androidx.core.content;

import androidx.core.app.unusedapprestrictions.UnusedAppRestrictionsStub;

public class UnusedAppRestrictionsBackportService$a extends UnusedAppRestrictionsStub {
    public final UnusedAppRestrictionsBackportService this$0;

    public UnusedAppRestrictionsBackportService$a(UnusedAppRestrictionsBackportService service) {
        this.this$0 = service;
    }
}
