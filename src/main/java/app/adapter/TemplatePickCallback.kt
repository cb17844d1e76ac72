/*
 * When a JianliSimple is confirmed in a SelectDialog, runs kind 0 of PreviewPayRunnable through
 * DialogTask to open the preview for this template; clear and cancel do nothing.
 */
package app.adapter

import app.dialog.SelectDialog
import app.misc.DialogTask
import com.lanbenia.jianli.data.model.JianliSimple
import com.lanbenia.jianli.data.model.TemplateInfo

class TemplatePickCallback(
    private val sheet: TemplateAdapter,
    private val template: TemplateInfo
) : SelectDialog.InputListener {
    override fun onConfirm(data: Any?) {
        val simple = data as JianliSimple?
        val activity = sheet.activity
        DialogTask.launch(activity, PreviewPayRunnable(simple, sheet, template, 0))
    }
    override fun onClear() {}
    override fun cancel() {}
}
