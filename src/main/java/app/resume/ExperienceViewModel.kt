/*
 * Turns one education, work or project record into the labelled rows shown for that history
 * section. The type field picks which record is read, so type and the matching lateinit record
 * must be set before items is first read. For example, reading items with type 6 while workInfo is
 * unset throws. The list is built once and cached, and any type other than 3, 6 or 7 gives an
 * empty list.
 */
package app.resume

import androidx.lifecycle.ViewModel
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.SingleHistoryInfo
import com.lanbenia.jianli.data.model.WorkInfo

class ExperienceViewModel : ViewModel() {
    // 3 shows education, 6 work, 7 a project
    var type: Int = 3
    var sectionId: Int = 0
    var title: String? = null

    /**
     * Only the record that matches type is read, so the other two may stay uninitialized.
     */
    lateinit var eduInfo: EduInfo
    lateinit var workInfo: WorkInfo
    lateinit var projectInfo: ProjectInfo

    val items: List<SingleHistoryInfo> by lazy {
        val list = mutableListOf<SingleHistoryInfo>()
        when (type) {
            3 -> {
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.SCHOOL, eduInfo.school))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.SPECIALTY, eduInfo.specialty))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.EDU, eduInfo.eduBg))
                // Start and end are joined with a hyphen into one row, so 2019.09 and 2023.06
                // become 2019.09-2023.06.
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.EDU_DATE, "${eduInfo.startDate}-${eduInfo.endDate}"))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.EDU_DESC, eduInfo.desc))
            }
            6 -> {
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.COMPANY, workInfo.name))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.DEPARTMENT, workInfo.department))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.JOB, workInfo.job))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.JOB_DATE, "${workInfo.startDate}-${workInfo.endDate}"))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.JOB_DESC, workInfo.desc))
            }
            // Projects get four rows, with no department-style row like the education and work
            // cases.
            7 -> {
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.PROJECT, projectInfo.name))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.ROLES, projectInfo.role))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.PROJECT_DATE, "${projectInfo.startDate}-${projectInfo.endDate}"))
                list.add(SingleHistoryInfo(SingleHistoryInfo.TYPE.PROJECT_DESC, projectInfo.desc))
            }
        }
        list
    }
}
