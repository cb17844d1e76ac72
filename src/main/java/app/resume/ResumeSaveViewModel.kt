/*
 * Loads a resume's preview sections, checks them and stores them as JSON in the key-value store.
 * Reading previews starts the background load. saveJianli then parses the loaded list and, if it
 * differs from what is stored, writes it under the uuid key and a last-save key. It also records
 * new uuids and posts an update event. jianliUuid must be set before saveJianli is called.
 */
package app.resume

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.adapter.ActionRunnable
import app.core.AppServices
import app.misc.ProfilingTask
import app.misc.ResultParser
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.data.events.UpdateJianliEvent
import com.lanbenia.jianli.data.model.FileTemplateData
import com.lanbenia.jianli.data.model.JianliPreview

class ResumeSaveViewModel : ViewModel() {

    val stateFlow = kotlinx.coroutines.flow.MutableStateFlow(StatusMessage())
    val exposedState = stateFlow

    // Only type 12 records the resume id in KEY_JIANLI_ID_LIST
    var type: Int = 12

    lateinit var resumeName: String
    lateinit var jianliUuid: String
    /**
     * Lets callers check whether jianliUuid is set, because reading it unset throws.
     */
    fun hasJianliUuid() = ::jianliUuid.isInitialized
    var templateName: String? = null
    // The editor's title: 创建简历 or 编辑简历
    var title: String = ""

    /**
     * Loading starts on first access of previews.
     * It reads on a worker thread and posts the list.
     */
    val previews: MutableLiveData<List<JianliPreview>> by lazy {
        MutableLiveData<List<JianliPreview>>().apply {
            val liveData = this
            ProfilingTask().apply {
                task = ActionRunnable(this@ResumeSaveViewModel, liveData, 1)
                startWithTrace()
            }
        }
    }

    fun saveJianli(): Triple<Boolean, FileTemplateData?, String?> {
        // A null value means the load has not posted yet. That case and a parser failure both show
        // a toast and return false with a message.
        val result = previews.value?.let {
            ResultParser.parse(it)
        } ?: run {
            ToastUtils.showShort("系统繁忙")
            return Triple(false, null, "系统繁忙")
        }

        val (success, warp, errorMsg) = result

        if (!success) {
            ToastUtils.showShort(errorMsg)
            return Triple(false, null, errorMsg)
        }
        this.resumeName = warp!!.resumeName

        var failed = false

        val jianliJson = AppServices.getGson().toJson(previews.value!!)
        val oldJianliJson: String = AppServices.keyValueStore().getString(AppServices.jianliDataKey(jianliUuid))
        // An empty stored value marks the resume as never saved, so it is written regardless.
        if (oldJianliJson.isEmpty()) {
            failed = true
        }
        // If the JSON is unchanged, every write and the event are skipped, but the method still
        // returns success.
        if (oldJianliJson != jianliJson || failed) {
            AppServices.keyValueStore().put("KEY_LAST_SAVE_JIANLI_DATA", jianliJson)
            AppServices.keyValueStore()
                .put(AppServices.jianliDataKey(jianliUuid), jianliJson)

            if (type == 12) {
                // The id list is kept as a JSON string array and defaults to [], so a first save
                // starts from an empty list.
                val json = AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST", "[]")
                val list = AppServices.getGson().fromJson<MutableList<String>>(json,
                    object : com.google.gson.reflect.TypeToken<List<String>>() {}.type)
                if (!list.contains(jianliUuid)) {
                    list.add(jianliUuid!!)
                    AppServices.keyValueStore().put("KEY_JIANLI_ID_LIST",
                        AppServices.getGson().toJson(list))
                }
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateJianliEvent())
        }
        return Triple(true, warp.fileTemplateData, null)
    }

}
