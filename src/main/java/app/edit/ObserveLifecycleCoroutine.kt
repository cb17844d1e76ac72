/*
 * Collects the edit view model's status flow while the activity is at least STARTED, and shows
 * each non-null message as a toast. repeatOnLifecycle cancels the collection when the activity
 * drops below STARTED and starts it again when the activity returns. After a toast, the flow is
 * reset to StatusMessage(0, null), so the same message is not shown again on a later restart.
 */
package app.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.resume.StatusMessage
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.ui.activity.EditJianliActivity
import kotlinx.coroutines.flow.FlowCollector

class ObserveLifecycleCoroutine(private val activity: EditJianliActivity) {
    suspend operator fun invoke() {
        val state = Lifecycle.State.STARTED
        val collector = CollectFlowCoroutine(activity)
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.repeatOnLifecycle(state) {
                collector()
            }
        }
    }

    class CollectFlowCoroutine(private val activity: EditJianliActivity) {
        suspend operator fun invoke() {
            val toastMessages = activity.viewModel.stateFlow
            toastMessages.collect(
                ErrorToastCollector(
                    activity
                )
            )
        }

        class ErrorToastCollector(private val activity: EditJianliActivity) :
            FlowCollector<StatusMessage> {
            override suspend fun emit(value: StatusMessage) {
                val message = value.message
                // The reset value has a null message, so when the flow emits it this check skips
                // it and no second reset follows.
                if (message != null) {
                    ToastUtils.showShort(message, message)
                    val statusMessage = activity.viewModel.stateFlow
                    // stateFlow must be a MutableStateFlow for compareAndSet. The loop rereads and
                    // retries until the swap succeeds, and whatever value is current at that
                    // moment is replaced.
                    do {
                        val first = statusMessage.value
                    } while (!(statusMessage.compareAndSet(
                            first,
                            StatusMessage(0, null)
                        )))
                }
            }
        }
    }
}
