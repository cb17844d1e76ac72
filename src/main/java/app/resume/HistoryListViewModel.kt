/*
 * Keeps the rows of one list screen in a LiveData list of HistoryItem wrappers; type chooses
 * education, work or projects. The first read of items builds the rows from the matching input
 * list, so type and that list must be set before anything touches items. Each list getter builds a
 * fresh Entries view over the rows. saveData swaps in a whole new row list and notifies observers.
 */
package app.resume

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.HistoryInfoI
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.WorkInfo

class HistoryListViewModel : ViewModel() {
    // 2 lists the education entries, 4 the work entries, 5 the projects
    var type: Int = 2
    var title: String = ""

    // The entries passed in; read once, when items is first built.
    var eduInfos: List<EduInfo> = emptyList()
    var workInfos: List<WorkInfo> = emptyList()
    var projectInfos: List<ProjectInfo> = emptyList()

    /**
     * One ITEM row per entry, then the add row last, so an entry's index is also its row's
     * position. The adapter shows this same list and deletes rows from it.
     */
    val items: MutableLiveData<MutableList<HistoryItem<HistoryInfoI>>> by lazy {
        // Any type other than 2 or 4 takes the projects, so an unknown 3 also lists projectInfos.
        MutableLiveData(rows(when (type) {
            2 -> eduInfos
            4 -> workInfos
            else -> projectInfos
        }))
    }

    // The entries of the ITEM rows, read and changed through the rows themselves, so a row the
    // adapter deletes is gone from these lists too.
    val data: MutableList<HistoryInfoI> get() = Entries()
    /**
     * The cast to the element type is unchecked, so the view a caller reads must match type.
     */
    val eduList: MutableList<EduInfo> get() = Entries()
    val workList: MutableList<WorkInfo> get() = Entries()
    val projectList: MutableList<ProjectInfo> get() = Entries()

    fun actionBarTitle(): String = title

    /** Rebuilds the rows from data and hands them to the observers. */
    fun saveData(data: List<HistoryInfoI>) {
        items.value = rows(data)
    }

    private fun rows(entries: List<HistoryInfoI>): MutableList<HistoryItem<HistoryInfoI>> {
        val list = entries.mapTo(mutableListOf<HistoryItem<HistoryInfoI>>()) { HistoryItem(HistoryItem.Type.ITEM, it) }
        // With type 4 and two work entries the rows are [ITEM, ITEM, ADD_WORK].
        list.add(HistoryItem(when (type) {
            2 -> HistoryItem.Type.ADD_EDU
            4 -> HistoryItem.Type.ADD_WORK
            else -> HistoryItem.Type.ADD_PROJECT
        }))
        return list
    }

    private inner class Entries<T : HistoryInfoI> : AbstractMutableList<T>() {
        /**
         * Read on every access, so a view keeps following items after saveData replaces the list.
         */
        private val itemRows get() = items.value!!

        override val size: Int
            get() = itemRows.count { it.type == HistoryItem.Type.ITEM }

        @Suppress("UNCHECKED_CAST")
        override fun get(index: Int): T = itemRows[index].data as T

        override fun set(index: Int, element: T): T =
            get(index).also { itemRows[index] = HistoryItem(HistoryItem.Type.ITEM, element) }

        override fun add(index: Int, element: T) {
            // Adding at index size inserts just before the add row, which stays last.
            itemRows.add(index, HistoryItem(HistoryItem.Type.ITEM, element))
        }

        /**
         * The row is removed from the LiveData list in place, so observers are not notified.
         */
        override fun removeAt(index: Int): T = get(index).also { itemRows.removeAt(index) }
    }
}
