/*
 * Orders WorkInfo newest startDate first; null dates sort last, null entries throw.
 */
package com.lanbenia.jianli.ui.activity

import com.lanbenia.jianli.data.model.WorkInfo

class WorkStartDateComparator : Comparator<WorkInfo> {

    override fun compare(o1: WorkInfo?, o2: WorkInfo?): Int {
        return compareValues(o2!!.startDate, o1!!.startDate)
    }
}
