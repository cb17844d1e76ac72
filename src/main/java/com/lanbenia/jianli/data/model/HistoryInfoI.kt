/*
 * Contract for items that supply a title, an introduction and a description as display strings.
 */
package com.lanbenia.jianli.data.model

interface HistoryInfoI {
    fun displayTitle(): String

    fun displayIntroduction(): String

    fun displayDesc(): String
}
