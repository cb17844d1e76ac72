/*
 * Describes the base-info form rows. Each TYPE names its label, whether it is required and its
 * fixed options; a row is a choice row exactly when its options are non-empty.
 */
package com.lanbenia.jianli.data.model

/**
 * One field of the base-info form: its type and the value typed or chosen.
 */
class SingleUserInfo(val type: TYPE, var value: String) {

    /** The choices of a choice row, then a cancel row; empty for text rows. */
    val selectItemList: List<SelectItem<String>>
        get() = choiceItems(type.options)

    /**
     * EDU reuses DEGREES, so both forms offer the same degrees; typed rows keep the empty default.
     */
    enum class TYPE(val desc: String, val required: Boolean, val options: List<String> = emptyList()) {
        USER_NAME("姓名", true),
        GENDER("性别", true, listOf("男", "女")),
        AGE("年龄", true),
        PHONE_NUM("手机号码", true),
        EMAIL("邮箱", true),
        WORK_STATE("求职状态", true, listOf("离职-随时到岗", "在职-月内到岗", "在职-考虑机会", "应届毕业生")),
        WECHAT("微信", false),
        QQ("QQ", false),
        ID_CARD("身份证号", false),
        EDU("最高学历", false, DEGREES),
        MARRIAGE("婚姻状况", false, listOf("未婚", "已婚", "保密")),
        POLITICAL("政治面貌", false, listOf("群众", "共青团员", "中共党员", "民主党派")),
        NATION("民族", false),
        HEIGHT("身高", false),
        WEIGHT("体重", false),
        ADDRESS("现居地址", false);

        companion object {
            /**
             * A cached copy of values(), so reads don't allocate a new array each time.
             */
            val values = values()
        }
    }
}
