/*
 * A click only asks. It shows a confirm dialog whose message carries the resume's name, with
 * cancel and delete buttons. The deletion is left to ResumeDeleteCallback, which receives the
 * adapter, the resume and the holder.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import com.lanbenia.jianli.data.model.JianliSimple

/**
 * The delete icon of a resume card: asks first; ResumeDeleteCallback deletes on confirm.
 */
class ResumeEditListener(
    private val adapter: ResumeAdapter,
    private val resume: JianliSimple,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The name is read when the icon is tapped, so the message shows the resume's current
        // name.
        ConfirmDialog.newInstance(
            "删除简历",
            "确定删除简历“" + resume.name + "”吗？",
            "取消",
            "删除",
            ResumeDeleteCallback(adapter, resume, holder)
        ).show(adapter.activity.supportFragmentManager, ConfirmDialog::class.simpleName)
    }
}
