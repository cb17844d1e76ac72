/*
 * Handles the outcome of the PDF print during a share. Both paths close the loading dialog first.
 * Success then calls shareFile, and an error shows its message as a toast.
 */
package app.edit

import app.dialog.LoadingDialog
import app.print.PdfPrinter
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class PreviewShareCallback(
    val loadingDialog: LoadingDialog,
    val activity: JianliPreviewActivity
) : PdfPrinter.PrintListener {
    override fun onSuccess() {
        loadingDialog.dismiss()
        activity.shareFile()
    }

    override fun onError(str: String) {
        loadingDialog.dismiss()
        ToastUtils.showShort(str)
    }
}
