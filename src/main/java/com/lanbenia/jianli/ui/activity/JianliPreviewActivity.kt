/*
 * Shows a resume preview in a WebView built from a local HTML template. The intent extras fill the
 * view model first. The template data string is then written to data.js in the template's root
 * folder, and that folder's index.html is loaded. The layout is bound by hand: required children
 * are checked in a fixed order, and the first missing id is reported. The share and right buttons
 * each go through requestUnlock with the same reward key but different callbacks. preparePdfFile
 * chooses viewModel.pdfFile and shareFile sends it, so preparePdfFile has to run before shareFile.
 */
package com.lanbenia.jianli.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.adapter.g_2
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.TemplateInfo
import app.promo.PaidAccessActivity
import app.base.CloseClickListener
import app.callbacks2.CallbackDispatcher
import app.dialog.LoadingDialog
import app.edit.PreviewWebViewClient
import app.resume.JianliPreviewViewModel
import app.core.AppServices
import databinding.ActivityPreviewBinding
import java.io.File

class JianliPreviewActivity : PaidAccessActivity(), View.OnClickListener {
    lateinit var binding: ActivityPreviewBinding
    lateinit var loadingDialog: LoadingDialog
    val viewModel: JianliPreviewViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is applied only when present; a missing extra leaves the view model's current
        // value in place.
        intent.getStringExtra("extra_data")?.let { viewModel.fileTemplateData = it }
        intent.getStringExtra("extra_template")?.let { viewModel.templateInfo = AppServices.getGson().fromJson(it, TemplateInfo::class.java) }
        intent.getStringExtra("extra_jianli_name")?.let { viewModel.jianliName = it }

        FileIOUtils.writeFileFromString(
            File(
                viewModel.templateInfo.templateRootFile, "data.js"
            ), viewModel.fileTemplateData, false
        )


        viewModel.webUrl =   Uri.fromFile(
            File(
                viewModel.templateInfo.templateRootFile,
                "index.html"
            )
        ).toString()

        val view = layoutInflater.inflate(R.layout.activity_jianli_preview, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.action_bar
        // Each check first sets missingId to the id about to be tested, so the exception names
        // exactly the first child that was not found.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.action_bar) != null) {
            missingId = R.id.action_bar_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.action_bar_title) != null) {
                missingId = R.id.background_wv
                val backgroundWv = ViewBindings.findChildViewById<WebView>(view, R.id.background_wv)
                if (backgroundWv != null) {
                    missingId = R.id.btn_right
                    val btnRight = ViewBindings.findChildViewById<TextView>(view, R.id.btn_right)
                    if (btnRight != null) {
                        missingId = R.id.front_wv
                        val frontWv = ViewBindings.findChildViewById<WebView>(view, R.id.front_wv)
                        if (frontWv != null) {
                            missingId = R.id.iv_back
                            if (ViewBindings.findChildViewById<View>(view, R.id.iv_back) != null) {
                                missingId = R.id.share
                                val share = ViewBindings.findChildViewById<TextView>(view, R.id.share)
                                if (share != null) {
                                    // The binding is built only after all seven lookups succeed,
                                    // with the inflated root cast to ConstraintLayout.
                                    val layout = view as ConstraintLayout
                                    binding = ActivityPreviewBinding(layout, backgroundWv, btnRight, frontWv, share)
                                    setContentView(layout)

                                    setBackListener(CloseClickListener(this))
                                    loadingDialog = LoadingDialog(self)



                                    configureWebSettings(binding.backgroundWv.getSettings())

                                    binding.backgroundWv.webViewClient = PreviewWebViewClient(this)
                                    binding.backgroundWv.loadUrl(viewModel.webUrl)
                                    binding.share.setOnClickListener(this)
                                    binding.btnRight.setOnClickListener(this)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Turns off the cache so reloads do not reuse cached copies, and enables JavaScript and DOM
     * storage for the page. Plain file access and content access are allowed, but file URLs are
     * barred from reaching other file URLs or any origin.
     */
    fun configureWebSettings(settings: WebSettings) {
        // 关闭缓存并启用JS
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.javaScriptEnabled = true
        // 本地html加载需要设置以下权限
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowContentAccess = true
        // dom storage(local storage/session storage/database storage)
        settings.domStorageEnabled = true
    }


    /**
     * Views are matched by identity. Both buttons ask for the same unlock key and differ only in
     * the callback passed.
     */
    override fun onClick(v: View?) {
        if (v === binding.share) {
            requestUnlock("ad_reward_export_or_share_resume", CallbackDispatcher(this, 2))
        } else if (v === binding.btnRight) {
            requestUnlock("ad_reward_export_or_share_resume", g_2(this))
        }
    }

    fun shareFile() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(viewModel.pdfFile!!))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(Intent.createChooser(intent, "请选择分享方式"))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("分享失败，请稍后再试")
        }
    }


    /**
     * Only picks a path and leaves no file on disk. For example, jianliName "resume" gives
     * pdf/resume.pdf under the app's external files dir, and any old file with that name is
     * deleted first.
     */
    fun preparePdfFile() {
        viewModel.pdfFile = File(
            getExternalFilesDir("pdf"),
            java.lang.String.format("%s.pdf", viewModel.jianliName)
        )

        if (viewModel.pdfFile!!.exists()) {
            viewModel.pdfFile!!.delete()
        }


        // Creating and then deleting the file tests whether the name is usable. If creation
        // throws, the path falls back to the current time in milliseconds followed by ".pdf".
        try {
            viewModel.pdfFile!!.createNewFile()
            viewModel.pdfFile!!.delete()
        } catch (e: Exception) {
            viewModel.pdfFile =
                File(
                    getExternalFilesDir("pdf"),
                    java.lang.String.format("%s.pdf", System.currentTimeMillis())
                )

            if (viewModel.pdfFile!!.exists()) {
                viewModel.pdfFile!!.delete()
            }
        }
    }
}
