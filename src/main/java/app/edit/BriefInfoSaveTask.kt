/*
 * An action task that has the brief-info list activity save its result and then closes that
 * activity.
 */
package app.edit

import com.lanbenia.jianli.ui.activity.BriefInfoListActivity
import app.task.ActionTask

class BriefInfoSaveTask(val activity: BriefInfoListActivity) : ActionTask() {

    override fun execute() {
        //发送保存结果
        activity.saveResult()
        activity.finish()
    }
}
