/*
 * Orders ProjectInfo newest startDate first by swapping compareValues arguments; null dates sort
 * last.
 */
package com.lanbenia.jianli.ui.activity

import com.lanbenia.jianli.data.model.ProjectInfo

class ProjectStartDateComparator : Comparator<ProjectInfo> {

    override fun compare(o1: ProjectInfo?, o2: ProjectInfo?): Int {
        return compareValues(o2!!.startDate, o1!!.startDate)
    }
}
