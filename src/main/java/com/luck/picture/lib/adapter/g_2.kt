/*
 * Runs the PDF step of a JianliPreviewActivity once access is granted. The step is reached either
 * through unlocking or through a pay-or-reward result that does not block. It prepares the PDF
 * file if the path is unset. An existing file goes straight to a DialogTask; otherwise the preview
 * WebView is printed to it while a loading dialog shows.
 */
package com.luck.picture.lib.adapter

import android.view.View
import app.callbacks.MiscTaskRunnable
import com.luck.picture.lib.photoview.OnViewTapListener
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import app.dialog.LoadingDialog
import app.edit.DelayedAction
import app.edit.PreviewSaveCallback
import app.misc.DialogTask
import app.print.PdfPrinter
import app.promo.PayOrRewardDialog

/**
 * One object serves both callback interfaces, so either grant path ends in onUnlocked.
 */
class g_2(host: Any?) :
    app.base.BaseSmartActivity.UnlockCallback,
    PayOrRewardDialog.PayOrRewardDialogCallback {
    @JvmField
    val a: Any? = host

    override fun onUnlocked() {
        val activity = a as JianliPreviewActivity
        if (activity.viewModel.pdfFile == null) {
            activity.preparePdfFile()
        }
        // Throws if preparePdfFile left pdfFile null.
        if (activity.viewModel.pdfFile!!.exists()) {
            DialogTask.launchWithDismiss(
                activity.self,
                MiscTaskRunnable(activity, 3),
                DelayedAction(activity, 1),
            )
        } else {
            // The PDF is not there yet: render it from the preview WebView first.
            val loadingDialog = LoadingDialog(activity.self)
            loadingDialog.show()
            PdfPrinter(
                activity,
                activity.binding.backgroundWv,
                activity.viewModel.pdfFile!!,
            ).print(PreviewSaveCallback(activity, loadingDialog))
        }
    }

    override fun onResult(shouldBlock: Boolean) {
        // A true result ends here with no PDF work; false proceeds exactly as an unlock.
        if (shouldBlock) {
            return
        }
        onUnlocked()
    }
}
