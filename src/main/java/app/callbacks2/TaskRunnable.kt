/*
 * Runs one of two background jobs chosen by kind, casting target and payload to what that job
 * expects, so a mismatched pair throws ClassCastException. Kind 0 waits for a managed surface to
 * terminate, then decrements the shared active-surface counter and logs the counts, or logs and
 * rethrows on failure. Any other kind rebuilds resume summaries from stored JSON and posts them to
 * the given MutableLiveData.
 */
package app.callbacks2

import app.camera.CameraLog
import app.core.AppServices
import app.adapter.StringListToken
import app.resume.PreviewListToken
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.data.model.JianliSimple

class TaskRunnable(val target: Any, val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val surfaceRef = target as ManagedSurface
                val stackTrace = payload as String
                try {
                    // Blocks until termination completes; the active counter drops only after a
                    // successful get.
                    surfaceRef.terminationFuture.get()
                    surfaceRef.printCounts(
                        "Surface terminated",
                        ManagedSurface.activeCount.decrementAndGet(),
                        ManagedSurface.totalCount.get()
                    )
                } catch (e: Exception) {
                    // Reached when the future fails or the wait is interrupted; the payload is
                    // logged as the stack trace.
                    CameraLog.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surfaceRef\nStack Trace:\n" + stackTrace,
                        null
                    )
                    synchronized(surfaceRef.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surfaceRef,
                                surfaceRef.closed,
                                0
                            ), e
                        )
                    }
                }
            }
            else -> {
                val simples = target as MutableList<JianliSimple>
                val liveData = payload as androidx.lifecycle.MutableLiveData<MutableList<JianliSimple>>
                val listString = AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST", "[]")
                val ids = AppServices.getGson().fromJson<List<String>>(listString, StringListToken().type)
                for (id in ids) {
                    // Each id parses in its own try, so a bad entry is logged and skipped while
                    // the rest still load.
                    try {
                        val jianli = AppServices.keyValueStore().getString(AppServices.jianliDataKey(id))
                        val prevs =
                            AppServices.getGson().fromJson<List<JianliPreview>>(jianli, PreviewListToken().type)
                        val simple = JianliSimple(JianliSimple.Type.DISPLAY, id)
                        for (prev in prevs) {
                            when (prev.type) {
                                JianliPreview.Type.RESUME_NAME -> simple.name = prev.resumeName
                                JianliPreview.Type.BASE_INFO -> {
                                    val baseInfo = prev.baseInfo
                                    simple.image = baseInfo.userImg
                                    simple.phoneNum = baseInfo.phoneNum
                                    // For example userName A, gender male, age 25 and workState
                                    // employed give "A | male | 25岁 | employed".
                                    simple.userInfo =
                                        baseInfo.userName + " | " + baseInfo.gender + " | " + baseInfo.age + "岁 | " + baseInfo.workState
                                }
                                JianliPreview.Type.INTENTION -> simple.job = prev.intention
                                else -> {}
                            }
                        }
                        simples.add(simple)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Checks the whole list, including items it held before; the CREATE entry goes
                // last, and only when the list is non-empty.
                if (!simples.isEmpty()) {
                    simples.add(JianliSimple(JianliSimple.Type.CREATE))
                }
                // postValue works off the main thread; observers get the list later on the main
                // thread.
                liveData.postValue(simples)
            }
        }
    }
}
