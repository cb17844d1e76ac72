/*
 * Sorts EduInfo newest startDate first; null dates sort last, null entries throw.
 */
package com.lanbenia.jianli.ui.activity

import com.lanbenia.jianli.data.model.EduInfo

class EduStartDateComparator : Comparator<EduInfo> {

    override fun compare(o1: EduInfo?, o2: EduInfo?): Int {
        return compareValues(o2!!.startDate, o1!!.startDate)
    }
}
