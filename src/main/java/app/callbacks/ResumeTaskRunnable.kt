/*
 * Runs one of three jobs by taskType on the object passed as target. Value 0 re-runs analysis on a
 * pending cached image, and 1 builds a font-based emoji configuration and passes the outcome to
 * loader.h. Any other value saves the resume being edited and opens the templates screen with it.
 * Each job casts target to its own type, so taskType and target must match.
 */
package app.callbacks

import android.content.Intent
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.ui.activity.EditJianliActivity
import com.lanbenia.jianli.ui.activity.TemplatesActivity
import com.lanbenia.jianli.InitApp

class ResumeTaskRunnable(val target: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                loadResume()
            }
            1 -> {
                loadEmojiFont()
            }
            else -> {
                 preview()
            }
        }
    }

    private fun loadEmojiFont() {
        // 字体加载任务
        val loader = target as androidx.emoji2.text.j_2.b_2
        // If loader.h is null under the lock, nothing is fetched and loader.b is not called.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val result = loader.d()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {
                }
            }

            // Any result code other than 0 becomes an exception, which the catch below reports
            // through loader.h just like a failed file open.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val builder = try {
                TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                // Both the typeface and a memory-mapped buffer of the font file are needed. If
                // either is null, the method throws and takes the failure path.
                val typeface = TypefaceCompat.createFromFontInfo(
                    context, null, arrayOf(result), 0)
                val buffer = TypefaceCompatUtil.mmap(
                    loader.a, null, result.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                // The inner trace section ends in its own finally and the outer one in the next,
                // so the sections stay balanced even when building throws.
                try {
                    TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                    androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.l_2.a(buffer))
                } finally {
                    TraceCompat.endSection()
                }
            } finally {
                TraceCompat.endSection()
            }
            // The built value is handed over under the same lock the early check used. loader.b
            // runs after the lock is released, on both the success path and the failure path.
            synchronized(loader.d) {
                val callback = loader.h
                callback?.b(builder)
            }
            loader.b()
        } catch (t: Throwable) {
            synchronized(loader.d) {
                val callback = loader.h
                callback?.a(t)
            }
            loader.b()
        }
    }

    private fun loadResume() {
        val loader = target as CachedImageAnalyzer
        // Under the lock, postedImage is cleared first. A cached image, if present, is taken and
        // cleared before analyze runs; with no cached image nothing is analyzed.
        synchronized(loader.lock) {
            loader.postedImage = null
            val database = loader.cachedImage
            if (database != null) {
                loader.cachedImage = null
                loader.analyze(database)
            }
        }
    }

    private fun preview() {
        val context = target as EditJianliActivity
        val result = context.viewModel.saveJianli()
        val passed = result.first
        val data = result.second
        val message = result.third
        // On a failed save only the message is shown and nothing is started.
        if (!passed) {
            ToastUtils.showShort(message)
        } else {
            if (context.viewModel.type == 12) {
                context.trackEvent("um_event_save_resume")
            }
            val intent = Intent(context, TemplatesActivity::class.java)
            intent.putExtra("extra_jianli_name", context.viewModel.resumeName)
            // data!! throws if a passing save still returned null data, and then no activity is
            // started.
            intent.putExtra("extra_data", data!!.render())
            // This runs on DialogTask's worker thread; the activity starts on the main thread.
            InitApp.runOnMainThread { context.startActivityWithAnimation(intent) }
        }
    }
}
