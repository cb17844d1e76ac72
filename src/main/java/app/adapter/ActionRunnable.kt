/*
 * Runs one of two deferred actions chosen when it is built: opening the resume preview screen for
 * a picked template, or filling a LiveData with resume preview sections. The second action reads
 * JSON from AppServices.keyValueStore, decodes it with Gson and posts the result, so observers
 * receive it on the main thread. Which stored key is read, and whether an auto-import follows,
 * depends on the view model's type.
 */
package app.adapter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resume.AutoImportSuspendLambda
import app.resume.PreviewListBackupToken
import app.resume.PreviewListToken
import app.resume.ResumeSaveViewModel
import app.core.AppServices
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.data.model.TemplateInfo
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import com.lanbenia.jianli.ui.activity.TemplatesActivity
import kotlinx.coroutines.launch

/**
 * kind picks the action. 0 opens the template preview; any other value loads preview sections
 * into a LiveData. target and argument must have the types cast in that branch, or run throws
 * ClassCastException.
 */
class ActionRunnable(private val target: Any?, private val argument: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // This branch needs a TemplateAdapter whose activity is a TemplatesActivity,
                // because the extras below read that activity's view model; any other host
                // activity throws ClassCastException.
                val adapter = target as TemplateAdapter
                val templateInfo = argument as TemplateInfo
                val intent = Intent(adapter.activity, JianliPreviewActivity::class.java)
                // The template is passed as its Gson JSON text, so the receiving screen has to
                // decode it back into a TemplateInfo.
                intent.putExtra("extra_template", AppServices.getGson().toJson(templateInfo))
                intent.putExtra("extra_data", (adapter.activity as TemplatesActivity).viewModel.fileTemplateData)
                intent.putExtra("extra_jianli_name", (adapter.activity as TemplatesActivity).viewModel.jianliName)
                adapter.activity.startActivityWithAnimation(intent)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val data = argument as MutableLiveData<List<JianliPreview>>
                val resumeSaveViewModel = target as ResumeSaveViewModel
                // Only types 12 and 13 are handled; for any other type nothing is posted and the
                // LiveData keeps its previous value.
                when (resumeSaveViewModel.type) {
                    12 -> {
                        // Type 12 restores the last saved resume, which is stored under one fixed
                        // key whatever the uuid.
                        val jianliDataStr = AppServices.keyValueStore().getString("KEY_LAST_SAVE_JIANLI_DATA")
                        if (jianliDataStr.isEmpty()) {
                            // Nothing saved yet: start from the default sections
                            val previewItems = mutableListOf<JianliPreview>()
                            // A fresh resume gets ten sections in this order: base info, resume
                            // name and intention, then the title of each remaining section.
                            previewItems.add(JianliPreview(JianliPreview.Type.BASE_INFO))
                            previewItems.add(JianliPreview(JianliPreview.Type.RESUME_NAME))
                            previewItems.add(JianliPreview(JianliPreview.Type.INTENTION))
                            previewItems.add(JianliPreview(JianliPreview.Type.EDU_INFO_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.WORK_INFO_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.PROJECT_INFO_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.SKILL_INFO_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.CERTIFICATE_INFO_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.INTEREST_TITLE))
                            previewItems.add(JianliPreview(JianliPreview.Type.ABOUT_TITLE))
                            // run is called on a worker thread, so the list is posted.
                            data.postValue(previewItems)
                        } else {
                            // Gson needs the full generic List<JianliPreview> type here, which
                            // PreviewListToken supplies through its type property.
                            val savedItems: List<JianliPreview> = AppServices.getGson().fromJson(jianliDataStr, PreviewListToken().type)
                            data.postValue(savedItems)
                            // The auto-import is launched only after the saved list is posted. It
                            // runs in viewModelScope, so it is cancelled when the view model is
                            // cleared.
                            resumeSaveViewModel.viewModelScope.launch { AutoImportSuspendLambda(resumeSaveViewModel).autoImport() }
                        }
                    }
                    13 -> {
                        // Type 13 reads the resume stored under the key derived from jianliUuid
                        // and decodes it with the backup token's type instead of
                        // PreviewListToken's.
                        val backupItems: List<JianliPreview> = AppServices.getGson().fromJson(
                            AppServices.keyValueStore().getString(
                                AppServices.jianliDataKey(
                                    resumeSaveViewModel.jianliUuid
                                )
                            ), PreviewListBackupToken().type
                        )
                        data.postValue(backupItems)
                    }
                }
            }
        }
    }
}
