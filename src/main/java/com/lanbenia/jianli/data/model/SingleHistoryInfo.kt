/*
 * Describes the rows of the history entry forms: each TYPE carries a label, a required flag and an
 * optional hint. selectItemList builds picker rows on each read. The top-level DEGREES list and
 * choiceItems are shared with SingleUserInfo.
 */
package com.lanbenia.jianli.data.model

/**
 * One row of the education / work / project entry form: its type and the value typed or chosen.
 * Date rows hold "start-end".
 */
class SingleHistoryInfo(val type: TYPE, var value: String) {

    /** The choices of a choice row (the degree for EDU), then a cancel row; empty for other rows. */
    val selectItemList: List<SelectItem<String>>
        get() = choiceItems(if (type == TYPE.EDU) DEGREES else emptyList())

    enum class TYPE(val desc: String, val required: Boolean, val hint: String = "") {
        SCHOOL("学校名称", true),
        SPECIALTY("所学专业", true),
        EDU("学历", true),
        EDU_DATE("在校时间", true),
        EDU_DESC("在校经历", false, "请描述在校期间的主要课程、成绩和活动"),
        COMPANY("公司名称", true),
        DEPARTMENT("所在部门", false),
        JOB("职位名称", true),
        JOB_DATE("在职时间", true),
        JOB_DESC("工作内容", false, "请描述工作职责和主要业绩"),
        PROJECT("项目名称", true),
        ROLES("担任角色", true),
        PROJECT_DATE("项目时间", true),
        PROJECT_DESC("项目描述", false, "请描述项目内容和你的贡献");

        companion object {
            /**
             * values() copies the array on each call; the companion keeps one copy for callers to
             * read.
             */
            val values = values()
        }
    }
}

/** The degrees offered for the education rows. */
val DEGREES = listOf("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士")

/** Select-dialog rows for the options, then 取消; no rows when there are no options. */
fun choiceItems(options: List<String>): List<SelectItem<String>> =
    if (options.isEmpty()) emptyList()
    else options.map { SelectItem(SelectItem.TYPE.ITEM, it, it) } + SelectItem(SelectItem.TYPE.CANCEL, "取消")
