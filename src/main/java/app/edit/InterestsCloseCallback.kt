/*
 * When run as a task, calls sendResult and then finishes the interests screen.
 */
package app.edit

import app.task.ActionTask
import com.lanbenia.jianli.ui.activity.InterestsActivity

class InterestsCloseCallback(val activity: InterestsActivity) : ActionTask() {
    override fun execute() {
        activity.sendResult()
        activity.finish()
    }
}
