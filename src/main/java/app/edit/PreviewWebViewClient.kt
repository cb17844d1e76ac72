/*
 * Drives the preview's first page load. Starting the load shows the loading dialog. When it
 * finishes, the client turns on zoom without on-screen controls and sets an initial scale so the
 * page fills the screen width. It then loads webUrl with a different client.
 */
package app.edit

import android.graphics.Bitmap
import android.graphics.Point
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.PageConfig
import com.blankj.utilcode.util.Utils
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class PreviewWebViewClient(val activity: JianliPreviewActivity) : WebViewClient() {
    override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, str, bitmap)
        activity.loadingDialog.show()
    }

    override fun onPageFinished(webView: WebView?, str: String?) {
        super.onPageFinished(webView, str)
        val settings = activity.binding.frontWv.settings
        activity.configureWebSettings(settings)
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        // Screen width in pixels, or -1 when no window manager is available
        val windowManager = Utils.getApp().getSystemService("window") as WindowManager?
        val screenWidth = if (windowManager == null) {
            -1
        } else {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            point.x
        }
        // The scale is a percentage of the screen width over PAGE_WIDTH. For example, if the
        // screen is 1080 px and PAGE_WIDTH were 540, the scale is (1080 × 100 / 540) = 200.
        activity.binding.frontWv.setInitialScale((screenWidth * 100.0f / PageConfig.PAGE_WIDTH).toInt())
        // The client is swapped before loadUrl, so this onPageFinished does not run again for the
        // new load and start another loadUrl. The dialog shown at the first start stays up until
        // PreviewLoadingWebViewClient dismisses it.
        activity.binding.frontWv.setWebViewClient(PreviewLoadingWebViewClient(activity))
        activity.binding.frontWv.loadUrl(activity.viewModel.webUrl)
    }
}
