/*
 * Holds one resume's summary fields with a DISPLAY or CREATE flag. It can remove itself from the
 * key-value store by rewriting the JSON id list and dropping the entry keyed by its uuid.
 */
package com.lanbenia.jianli.data.model

import app.adapter.StringListToken
import app.core.AppServices

data class JianliSimple(
    var type: Type = Type.DISPLAY,
    var uuid: String = "",
    var name: String = "",
    var image: String ="",
    var job: String = "",
    var userInfo: String = "",
    var phoneNum: String = ""
) {

    /**
     * Deletes this resume from the store: its id from KEY_JIANLI_ID_LIST and its stored sections.
     */
    fun delete() {
        val store = AppServices.keyValueStore()
        val ids: MutableList<String> =
            AppServices.getGson().fromJson(store.getString("KEY_JIANLI_ID_LIST", "[]"), StringListToken().type)
        // remove drops only the first matching id. An absent uuid leaves the list unchanged, but
        // the list is still written back.
        ids.remove(uuid)
        store.put("KEY_JIANLI_ID_LIST", AppServices.getGson().toJson(ids))
        store.remove(AppServices.jianliDataKey(uuid))
    }

    enum class Type {
        DISPLAY,
        CREATE;// 显示 创建

        companion object {
            val values = values()
        }
    }
}
