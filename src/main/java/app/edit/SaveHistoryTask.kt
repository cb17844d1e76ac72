/*
 * Saves one experience entry from the history editor. It copies each edited item into the view
 * model's work, education or project record, checks required fields and the date range, and on
 * success returns that record as Gson JSON to the caller. Type 6 fills workInfo, 3 fills eduInfo
 * and 7 fills projectInfo. The same number picks the validation branch, the analytics event and
 * the extra_data payload. On any failure the message is shown as a short toast and the screen
 * stays open.
 */
package app.edit

import android.app.Activity
import android.content.Intent
import app.adapter.HistoryAdapter2
import app.resume.ExperienceViewModel
import app.core.AppServices
import app.task.ActionTask
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.data.model.SingleHistoryInfo.TYPE
import com.lanbenia.jianli.ui.activity.EditHistoryActivity

class SaveHistoryTask(private val activity: EditHistoryActivity) : ActionTask() {
    override fun execute() {
        // Validation and the extras below are both keyed by type.
        val (ok, msg) = validate(activity.viewModel, activity.viewModel.type)
        // Fields copied before the failing item stay written into the view model.
        if (!ok) return ToastUtils.showShort(msg)

        val i = Intent().apply {
            putExtra("extra_type", activity.viewModel.type)
            // A type other than 3, 6 or 7 adds no extra_data. It still gets extra_type,
            // extra_index and RESULT_OK.
            when (activity.viewModel.type) {
                3 -> {
                    activity.trackEvent("um_event_save_edu_experience")
                    putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.eduInfo))
                }

                6 -> {
                    activity.trackEvent("um_event_save_work_experience")
                    putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.workInfo))
                }

                7 -> {
                    activity.trackEvent("um_event_save_project_experience")
                    putExtra("extra_data", AppServices.getGson().toJson(activity.viewModel.projectInfo))
                }
            }

            putExtra("extra_index", activity.viewModel.sectionId)
        }
        activity.setResult(Activity.RESULT_OK, i)
        activity.finish()
    }

    /**
     * Walks vm.items in order and stops at the first problem. It returns (false, message), where
     * the message is the item's desc plus "不能为空" or one of the fixed date errors. Otherwise it
     * returns (true, null).
     */
    private fun validate(
        vm: ExperienceViewModel, type: Int
    ): Pair<Boolean, String?> {
        for (e in vm.items) {
            when (type) {
                6 -> when (e.type) {
                    TYPE.COMPANY -> vm.workInfo.name = e.value
                    TYPE.DEPARTMENT -> vm.workInfo.department = e.value
                    TYPE.JOB -> vm.workInfo.job = e.value
                    TYPE.JOB_DATE -> {
                        // The emptiness check comes before the split, so an empty required date
                        // never reaches it.
                        // An untouched or half-picked range ("-", "2019/03-") counts as empty.
                        if (e.type.required && e.value.split("-").any { it.isEmpty() }) {
                            return Pair(false, "${e.type.desc}不能为空")
                        }

                        // For "2019/03-2020/05", the split gives start "2019/03" and end
                        // "2020/05", and both are then passed to isValidRange.
                        val ldt = e.value.split("-")
                        vm.workInfo.startDate = ldt[0]
                        // A start of "至今" is rejected before the end is stored, so endDate keeps
                        // its previous value in that case.
                        if (vm.workInfo.startDate == "至今") return Pair(false, "开始时间不能选至今")
                        vm.workInfo.endDate = ldt[1]
                        val isValid = HistoryAdapter2.isValidRange(vm.workInfo.startDate, vm.workInfo.endDate)
                        if (!isValid) return Pair(false, "开始时间不能大于结束时间")
                    }

                    TYPE.JOB_DESC -> vm.workInfo.desc = e.value
                    else -> {}
                }

                // Follows the same steps as the work branch, but writes into eduInfo.
                3 -> when (e.type) {
                    TYPE.SCHOOL -> vm.eduInfo.school = e.value
                    TYPE.SPECIALTY -> vm.eduInfo.specialty = e.value
                    TYPE.EDU -> vm.eduInfo.eduBg = e.value
                    TYPE.EDU_DATE -> {
                        if (e.type.required && e.value.split("-").any { it.isEmpty() }) {
                            return Pair(false, "${e.type.desc}不能为空")
                        }
                        val ldt = e.value.split("-")
                        vm.eduInfo.startDate = ldt[0]
                        if (vm.eduInfo.startDate == "至今") return Pair(false, "开始时间不能选至今")
                        vm.eduInfo.endDate = ldt[1]
                        val isValid = HistoryAdapter2.isValidRange(vm.eduInfo.startDate, vm.eduInfo.endDate)
                        if (!isValid) return Pair(false, "开始时间不能大于结束时间")
                    }

                    TYPE.EDU_DESC -> vm.eduInfo.desc = e.value
                    else -> {}
                }

                // Follows the same steps as the work branch, but writes into projectInfo.
                7 -> when (e.type) {
                    TYPE.PROJECT -> vm.projectInfo.name = e.value
                    TYPE.ROLES -> vm.projectInfo.role = e.value
                    TYPE.PROJECT_DATE -> {
                        if (e.type.required && e.value.split("-").any { it.isEmpty() }) {
                            return Pair(false, "${e.type.desc}不能为空")
                        }
                        val ldt = e.value.split("-")
                        vm.projectInfo.startDate = ldt[0]
                        if (vm.projectInfo.startDate == "至今") return Pair(false, "开始时间不能选至今")
                        vm.projectInfo.endDate = ldt[1]
                        val isValid = HistoryAdapter2.isValidRange(vm.projectInfo.startDate, vm.projectInfo.endDate)
                        if (!isValid) return Pair(false, "开始时间不能大于结束时间")
                    }

                    TYPE.PROJECT_DESC -> vm.projectInfo.desc = e.value
                    else -> {}
                }

                // Other types are not validated
                else -> return Pair(true, null)
            }

            // Runs after each item's branch, so an empty value in a required text field fails
            // here. Date items already passed this check above.
            if (e.type.required && e.value.isEmpty()) {
                return Pair(false, "${e.type.desc}不能为空")
            }
        }

        // An empty item list also ends here and counts as valid.
        return Pair(true, null)
    }
}
