/*
 * Pairs an optional typed value and its label with an ITEM, CANCEL or RESET kind.
 */
package com.lanbenia.jianli.data.model

class SelectItem<T>(val type: TYPE = TYPE.ITEM, var desc: String = "", var value: T? = null) {

    enum class TYPE {
        ITEM, CANCEL, RESET;

        companion object {
            val values = values()
        }
    }
}
