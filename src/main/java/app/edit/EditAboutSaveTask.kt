/*
 * An action task that makes the about-edit activity send its result and then finish.
 */
package app.edit

import com.lanbenia.jianli.ui.activity.EditAboutActivity
import app.task.ActionTask

class EditAboutSaveTask(val activity: EditAboutActivity) : ActionTask() {

    override fun execute() {
        //发送保存结果
        activity.sendResult()
        activity.finish()
    }
}
