/*
 * Implements several callback interfaces on one object and routes each call to the object held in
 * target, cast to whatever type that callback needs. onResult branches on kind: 4 passes a true
 * result to an unlock callback, 5 closes a pay-or-reward dialog and reports success, and any other
 * value runs a clock check on a loading fragment before startup continues. onActivityResult merges
 * resume data sent back by an editing screen into the view model's preview list. It edits that
 * list in place and then re-sets the LiveData value so observers redraw. onUnlocked shares a PDF,
 * printing it first if the file does not exist, and onCallback builds a version string.
 */
package app.callbacks2

import android.app.Activity
import android.os.SystemClock
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callbacks.MultiListener
import app.dialog.LoadingDialog
import app.edit.PreviewShareCallback
import app.core.AppServices
import app.helper.DialogHelper
import app.pay.config.UserPrefs
import app.promo.PayOrRewardDialog
import app.promo.UnlockRewardDialog
import app.resume.CertificateListTypeToken
import app.resume.EduListTypeToken
import app.resume.ProjectListTypeToken
import app.resume.ResumeSaveViewModel
import app.resume.SkillListTypeToken
import app.resume.WorkListTypeToken
import app.version.VersionProvider
import com.lanbenia.jianli.data.model.CertificateInfo
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.JianliBaseInfo
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.SkillInfo
import com.lanbenia.jianli.data.model.WorkInfo
import com.lanbenia.jianli.ui.activity.EditJianliActivity
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity
import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment
import com.umeng.umcrash.UMCrashCallback
import kotlin.math.abs
import app.promo.StartLoadingConfirmListener

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] selects the handling where
 * one method serves more than one caller.
 */
public class CallbackDispatcher(
    target: Any?,
    kind: Int,
) :
    ActivityResultCallback<ActivityResult>,
    app.base.BaseSmartActivity.UnlockCallback,
    UMCrashCallback,
    UnlockRewardDialog.RewardDialogListener,
    StartLoadingFragment.LoadingResultListener {
  /**
   * Each interface method casts this to its own expected type, so the target must match the
   * interface the dispatcher is registered for.
   */
  public val target: Any? = target

  /**
   * Only onResult reads this; 4 and 5 have their own branches and every other value takes the
   * loading-fragment branch.
   */
  public val kind: Int = kind

  public override fun onResult(result: Boolean) {
    when (kind) {
      4 -> {
        // The nullable cast lets a null target pass, and the listener is called only when result
        // is true.
        val listener = target as app.base.BaseSmartActivity.UnlockCallback?
        if (result && listener != null) {
          listener.onUnlocked()
        }
      }
      5 -> {
        val dialog = target as PayOrRewardDialog
        if (result) {
          // The dialog is dismissed before its resultCallback gets true; a null resultCallback
          // means only the dismiss happens.
          dialog.dismiss()
          dialog.resultCallback?.onResult(true)
        }
      }
      else -> {
        val fragment = target as StartLoadingFragment
        if (result) {
          // next is either called at once with true or handed to the time-check dialog's listener,
          // depending on the check below.
          val next = MultiListener(fragment, 6)
          val activity = fragment.activity
          // With no attached activity nothing runs, and next is never invoked.
          if (activity != null) {
            val applicationContext = activity.applicationContext
            val expireTime = UserPrefs.readLong(applicationContext, "key_expire_time")
            var clockChanged = false
            // A zero expire time skips the comparison, so clockChanged stays false and startup
            // continues directly.
            if (expireTime != 0L) {
              // Boot time as it was when the saved times were stored.
              val savedBootTime = UserPrefs.readLong(applicationContext, "key_current_time") -
                  UserPrefs.readLong(applicationContext, "key_elapsed_realtime")
              // The boot time derived now drifts from the saved one when the system clock was changed.
              if (abs(System.currentTimeMillis() - SystemClock.elapsedRealtime() - savedBootTime) > 60000L) {
                // Example: saved current 1,000,000 minus saved elapsed 200,000 gives 800,000; now
                // 5,000,000 minus elapsed 4,100,000 gives 900,000; the gap of 100,000 is over
                // 60,000, so the dialog is shown.
                clockChanged = true
              }
            }
            if (clockChanged) {
              DialogHelper.showTimeCheckDialog(activity, StartLoadingConfirmListener(next))
            } else {
              next.onResult(true)
            }
          }
        }
      }
    }
  }

  public override fun onActivityResult(result: ActivityResult?) {
    val activity = target as EditJianliActivity
    val viewModel = activity.viewModel
    // Only RESULT_OK results that carry an extra_data string are applied. extra_type picks the
    // section: 1, 11, 10, 2, 4, 5, 8 or 9, and any other type is ignored.
    if (result != null && result.resultCode == Activity.RESULT_OK) {
      val stringExtra = result.data?.getStringExtra("extra_data")
      val type = result.data?.getIntExtra("extra_type", 0)
      if (stringExtra != null) {
        if (type != null && type == 1) {
          val jianliBaseInfo = AppServices.getGson().fromJson(stringExtra, JianliBaseInfo::class.java)
          // Only the first BASE_INFO preview is updated; if there is none, the parsed info is
          // discarded without a notify.
          for (preview in previewsOf(viewModel)) {
            if (preview.type != JianliPreview.Type.BASE_INFO) continue
            preview.baseInfo = jianliBaseInfo
            notifyPreviewsChanged(viewModel)
            return
          }
          return
        }
        if (type != null && type == 11) {
          // There are four cases: an existing entry with empty text is removed, one with text is
          // updated, a missing entry with empty text is ignored, and a missing entry with text is
          // inserted after ABOUT_TITLE if that title exists.
          val about = previewsOf(viewModel).firstOrNull { it.type == JianliPreview.Type.ABOUT }
          if (about == null) {
            if (stringExtra.isEmpty()) return
            // Insert the new entry right after its section title.
            for ((index, preview) in previewsOf(viewModel).withIndex()) {
              if (preview.type != JianliPreview.Type.ABOUT_TITLE) continue
              previewsOf(viewModel).add(index + 1, JianliPreview(stringExtra, JianliPreview.Type.ABOUT))
              notifyPreviewsChanged(viewModel)
              // Stopping right after the insert keeps the loop from advancing its iterator over
              // the list it has just changed.
              break
            }
            return
          }
          if (stringExtra.isEmpty()) {
            previewsOf(viewModel).remove(about)
            notifyPreviewsChanged(viewModel)
            return
          }
          about.about = stringExtra
          notifyPreviewsChanged(viewModel)
          return
        }
        if (type != null && type == 10) {
          // Follows the same four cases as the about section, using INTEREST and INTEREST_TITLE.
          val interest = previewsOf(viewModel).firstOrNull { it.type == JianliPreview.Type.INTEREST }
          if (interest == null) {
            if (stringExtra.isEmpty()) return
            // Insert the new entry right after its section title.
            for ((index, preview) in previewsOf(viewModel).withIndex()) {
              if (preview.type != JianliPreview.Type.INTEREST_TITLE) continue
              previewsOf(viewModel).add(index + 1, JianliPreview(stringExtra, JianliPreview.Type.INTEREST))
              notifyPreviewsChanged(viewModel)
              break
            }
            return
          }
          if (stringExtra.isEmpty()) {
            previewsOf(viewModel).remove(interest)
            notifyPreviewsChanged(viewModel)
            return
          }
          interest.interest = stringExtra
          notifyPreviewsChanged(viewModel)
          return
        }
        if (type != null && type == 2) {
          // Each list section is decoded with its own type token so Gson builds the matching
          // element class, and the whole section is then rebuilt.
          val infoList = AppServices.getGson().fromJson(stringExtra, EduListTypeToken().type) as List<*>
          replaceInfoList(viewModel, infoList, JianliPreview.Type.EDU_INFO, JianliPreview.Type.EDU_INFO_TITLE)
          return
        }
        if (type != null && type == 4) {
          val infoList = AppServices.getGson().fromJson(stringExtra, WorkListTypeToken().type) as List<*>
          replaceInfoList(viewModel, infoList, JianliPreview.Type.WORK_INFO, JianliPreview.Type.WORK_INFO_TITLE)
          return
        }
        if (type != null && type == 5) {
          val infoList = AppServices.getGson().fromJson(stringExtra, ProjectListTypeToken().type) as List<*>
          replaceInfoList(viewModel, infoList, JianliPreview.Type.PROJECT_INFO, JianliPreview.Type.PROJECT_INFO_TITLE)
          return
        }
        if (type != null && type == 8) {
          val infoList = AppServices.getGson().fromJson(stringExtra, SkillListTypeToken().type) as List<*>
          replaceInfoList(viewModel, infoList, JianliPreview.Type.SKILL_INFO, JianliPreview.Type.SKILL_INFO_TITLE)
          return
        }
        if (type != null && type == 9) {
          val infoList = AppServices.getGson().fromJson(stringExtra, CertificateListTypeToken().type) as List<*>
          replaceInfoList(
              viewModel, infoList, JianliPreview.Type.CERTIFICATE_INFO, JianliPreview.Type.CERTIFICATE_INFO_TITLE)
          return
        }
      }
    }
  }

  public override fun onUnlocked() {
    // Shares an existing PDF directly; otherwise it shows a loading dialog and prints the
    // background WebView into the output file, and PreviewShareCallback gets the dialog and
    // activity.
    val activity = target as JianliPreviewActivity
    // The output file is created lazily, and the !! below depends on preparePdfFile setting it.
    if (activity.viewModel.outputFile == null) {
      activity.preparePdfFile()
    }
    val file = activity.viewModel.outputFile!!
    if (file.exists()) {
      activity.shareFile()
    } else {
      val dialog = LoadingDialog(activity.self)
      dialog.show()
      val webView = activity.binding.backgroundWv
      val outputFile = activity.viewModel.outputFile!!
      app.print.PdfPrinter(activity, webView, outputFile).print(PreviewShareCallback(dialog, activity))
    }
  }

  public override fun onCallback(): String {
    val provider = target as VersionProvider
    // The nullable cast lets a missing version be appended as the text null.
    return "svn_version: " + (provider.buildInfo.version as String?)
  }

  /**
   * Assumes the LiveData holds a mutable list; every edit in this class changes that same instance
   * in place.
   */
  @Suppress("UNCHECKED_CAST")
  private fun previewsOf(viewModel: ResumeSaveViewModel): MutableList<JianliPreview> =
      viewModel.previews.value as MutableList<JianliPreview>

  /** Re-sets the current preview list so that observers are notified. */
  private fun notifyPreviewsChanged(viewModel: ResumeSaveViewModel) {
    val liveData = viewModel.previews
    // The list was changed in place, so setting the same instance again is what triggers
    // observers; a null value throws here.
    liveData.value = liveData.value!!
  }

  /**
   * Removes all previews of [infoType] and inserts one preview per entry of [infoList] after the
   * first preview of [titleType].
   */
  private fun replaceInfoList(
      viewModel: ResumeSaveViewModel,
      infoList: List<*>,
      infoType: JianliPreview.Type,
      titleType: JianliPreview.Type,
  ) {
    // The first pass removes old entries of infoType wherever they sit. It uses iterator.remove so
    // that removing items does not disturb the traversal.
    val iterator = previewsOf(viewModel).iterator()
    while (iterator.hasNext()) {
      if (iterator.next().type == infoType) {
        iterator.remove()
      }
    }
    for ((index, preview) in previewsOf(viewModel).withIndex()) {
      if (preview.type != titleType) continue
      var position = index
      // position starts at the title's index and goes up before each add, so entries keep infoList
      // order right after the title; a title at 3 with two entries inserts at 4 and then 5.
      for (info in infoList) {
        position++
        when (info) {
          is EduInfo -> previewsOf(viewModel).add(position, JianliPreview(info))
          is WorkInfo -> previewsOf(viewModel).add(position, JianliPreview(info))
          is ProjectInfo -> previewsOf(viewModel).add(position, JianliPreview(info))
          is SkillInfo -> previewsOf(viewModel).add(position, JianliPreview(info))
          is CertificateInfo -> previewsOf(viewModel).add(position, JianliPreview(info))
        }
      }
      // Notifies once after all inserts, and break ends the scan because the list has grown under
      // the loop.
      notifyPreviewsChanged(viewModel)
      break
    }
  }
}
