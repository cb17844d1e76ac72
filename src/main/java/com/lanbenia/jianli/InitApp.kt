/*
 * Application subclass that stores itself and a main-thread Handler in companion fields during
 * onCreate, so static helpers can reach a Context and post work to the main thread from anywhere.
 * getContext and runOnMainThread throw if they are called before onCreate sets those fields.
 * onCreate also initializes the utility library and sends its logs to files, and createRoutes
 * gives the base class its activity routing.
 */
package com.lanbenia.jianli

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.AppServices
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.lanbenia.jianli.data.model.FileTemplates
import com.lanbenia.jianli.data.model.TemplateInfo
import com.lanbenia.jianli.ui.activity.MainActivity
import base.BaseApplication
import app.base.ActivityRoutes
import kotlin.jvm.JvmStatic
import java.io.File

class InitApp : BaseApplication() {

    companion object {
        var instance: InitApp? = null

        var mainHandler: Handler? = null

        /**
         * Built once, on first access, from the bundled templates JSON and then cached for the
         * life of the process.
         */
        val templates: List<TemplateInfo> by lazy {
            ArrayList<TemplateInfo>().apply {
                AppServices
                    .getGson().fromJson(ResourceUtils.readAssets2String("templates/templates.json"), FileTemplates::class.java).templates.forEach {
                        add(it)
                    }
            }


        }

        @JvmStatic
        fun getContext(): Context {
            return instance!!
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable?) {
            if (runnable == null) {
                return
            }
            // On the main thread the runnable runs at once and synchronously, instead of being
            // queued.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                runnable.run()
            } else {
                mainHandler!!.post(runnable)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The no-argument Handler binds to the calling thread's looper, which in onCreate is the
        // main thread.
        mainHandler = Handler()

        Utils.init(this)
        LogUtils.getConfig().apply {
            setConsoleSwitch(false)
            setLog2FileSwitch(true)
            val cache: File? = externalCacheDir
            // externalCacheDir is null when external storage is unavailable.
            if (cache == null) {
                setDir(null as String?)
            } else {
                setDir(cache.absolutePath + File.separator)
            }
            setSaveDays(7)
        }

    }

    override fun createRoutes(): ActivityRoutes {
        val manager = ActivityRoutes(applicationContext)
        manager.channelName = "huawei"
        manager.mainActivityClass = MainActivity::class.java
        return manager
    }
}
