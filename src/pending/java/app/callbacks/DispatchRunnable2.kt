package app.callbacks

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResumeAdapter
import app.fragment.EmptyStateFragment
import app.promo.LoadingDialog
import app.vip.PaymentFragment as VipCenterFragment
import java.util.Objects

class DispatchRunnable2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val proxyTarget = first as ProxyTarget
                synchronized(proxyTarget.lock) {
                    throw NullPointerException()
                }
            }
            1 -> {
                val controller = first as CaptureController
                val callback = second as CaptureController.OnErrorCallback
                val defaults = CaptureController.DEFAULT_CONFIG
                Objects.requireNonNull(controller)
                // The failure is reported through the callback instead of thrown, and the message
                // names the controller.
                val error = CameraError(4, "Not bound to a valid Camera [$controller]", null)
                callback.onError(error)
            }
            2 -> {
                val saver = first as ImageSaver
                val uri = second as Uri
                val callback = saver.callback
                val result = CaptureController.ImageResult(uri)
                (callback as CaptureController.SaveCallbackAdapter).savedCallback.onImageSaved(result)
            }
            3 -> {
                val adapter = this.first as ResumeAdapter
                val holder = this.second as RecyclerView.ViewHolder
                // With exactly two items, nothing is removed by position. An EmptyStateFragment
                // clears the whole list and shows its empty view, and any other fragment leaves
                // the list unchanged.
                if (adapter.resumes.size == 2) {
                    if (adapter.fragment is EmptyStateFragment) {
                        adapter.resumes.clear()
                        adapter.notifyDataSetChanged()
                        (adapter.fragment as EmptyStateFragment).binding().emptyView.setVisibility(View.VISIBLE)
                        return
                    }
                    return
                }
                // removeAt does not notify the adapter, so the holder position read again for
                // notifyItemRemoved is the same index.
                adapter.resumes.removeAt((holder as ResumeAdapter.ResumeCardHolder).bindingAdapterPosition)
                adapter.notifyItemRemoved(holder.bindingAdapterPosition)
            }
            else -> {
                val fragment = this.first as VipCenterFragment
                val dialog = this.second as LoadingDialog
                val defaultMode = VipCenterFragment.defaultMode
                // Any kind above 3 rechecks payment status with the given dialog.
                fragment.checkPaymentStatus(dialog)
            }
        }
    }

}
