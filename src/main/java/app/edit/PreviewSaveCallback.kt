/*
 * Handles the outcome of the PDF print during a save. On success it starts a traced ProfilingTask
 * built from a preview runnable with code 4 and a DismissRunnable. The DismissRunnable is given
 * the loading dialog and a DelayedAction with code 1.
 */
package app.edit

import app.callbacks.PreviewTaskRunnable
import app.dialog.LoadingDialog
import app.misc.DialogTask
import app.misc.ProfilingTask
import app.print.PdfPrinter
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class PreviewSaveCallback(
    val activity: JianliPreviewActivity,
    val loadingDialog: LoadingDialog
) : PdfPrinter.PrintListener {
    override fun onSuccess() {
        ProfilingTask(
            PreviewTaskRunnable(activity, 4),
            DialogTask.DismissRunnable(activity, loadingDialog, DelayedAction(activity, 1))
        ).startWithTrace()
    }

    /**
     * The error path closes the dialog itself and shows the print error message as a short toast.
     */
    override fun onError(str: String) {
        loadingDialog.dismiss()
        ToastUtils.showShort(str)
    }
}
