/*
 * Generic list entry that is either a data-bearing ITEM or an add row; each add kind carries its
 * label text, and ITEM has none.
 */
package com.lanbenia.jianli.data.model

class HistoryItem<T>(val type:Type=Type.ITEM, val data:T?=null) {
    enum class Type(val desc: String? = null) {
        ITEM, ADD_EDU("添加教育经历"), ADD_WORK("添加工作经历"), ADD_PROJECT("添加项目经历"), ADD_SKILL("添加职业技能"), ADD_CERTIFICATE("添加获奖证书");

        companion object {
            val values = values()
        }
    }
}
