/*
 * Exposes the saved resumes as LiveData and loads them once when the view model is created, then
 * again on each update call.
 */
package app.resume

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks2.TaskRunnable
import app.misc.ProfilingTask
import com.lanbenia.jianli.data.model.JianliSimple

/**
 * The saved resumes for the my-resumes list and the template gallery's resume picker.
 */
class ResumeListViewModel : ViewModel() {

    /**
     * DISPLAY entries in the stored order, then one CREATE entry; empty when no resume is saved.
     */
    val resumes = MutableLiveData<MutableList<JianliSimple>>()

    init {
        update()
    }

    /**
     * Reads the list again from the store on a worker thread; TaskRunnable posts the result.
     */
    fun update() {
        // Each call builds a new empty list and a new task, so a call never reuses an earlier
        // list.
        ProfilingTask(TaskRunnable(mutableListOf<JianliSimple>(), resumes, 2), null).startWithTrace()
    }
}
