/*
 * Used for the second page load in the preview. When that page finishes, it closes the activity's
 * loading dialog.
 */
package app.edit

import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class PreviewLoadingWebViewClient(val activity: JianliPreviewActivity) : WebViewClient() {
    override fun onPageFinished(webView: WebView?, str: String?) {
        super.onPageFinished(webView, str)
        activity.loadingDialog.dismiss()
    }
}
