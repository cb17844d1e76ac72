// Stands in for kotlinx-coroutines' internal SafeCollector continuation
// (kotlinx.coroutines.flow.internal.SafeCollector): it holds the context a flow is collected in
// until releaseIntercepted lets it go.
package app.flow.internal

import kotlin.coroutines.CoroutineContext

class ContextCollector<T>(collectContext: CoroutineContext) {
    var collectContext: CoroutineContext? = collectContext
        private set

    fun releaseIntercepted() {
        collectContext = null
    }
}
