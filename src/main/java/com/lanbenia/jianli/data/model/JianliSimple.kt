package com.lanbenia.jianli.data.model

data class JianliSimple(
    var type: Type = Type.DISPLAY,
    var uuid: String = "",
    var name: String = "",
    var image: String ="",
    var job: String = "",
    var userInfo: String = "",
    var phoneNum: String = ""
) {

    enum class Type {
        DISPLAY,
        CREATE;// 显示 创建

        companion object {
            /**
             * Cached once, because each values() call returns a new array copy.
             */
            val values = values()
        }
    }
}
