/*
 * Routes clicks from several screens through one listener: type decides how param1 and param2 are
 * cast and what runs. Type 0 deletes a history row, type 1 opens the editor for a resume, and type
 * 2 handles a tap on a template. Any other type drives the WeChat sign-in button, which needs the
 * privacy box ticked before it asks for an app id. The parameters must match the type, since every
 * branch casts them unchecked and a mismatch throws ClassCastException.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.callbacks.MiscTaskRunnable
import app.account.LoginHelper
import app.account.AppIdCallback
import app.dialog.SelectDialog
import app.templates.TemplateFragment
import app.login.WeChatAppIdCallback
import app.misc.DialogTask
import app.promo.LoadingDialog
import app.vip.WeChatExitClickListener
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.JianliSimple
import com.lanbenia.jianli.data.model.SelectItem
import com.lanbenia.jianli.data.model.TemplateInfo
import com.lanbenia.jianli.ui.activity.EditJianliActivity
import com.lanbenia.jianli.ui.activity.MainActivity
import com.lanbenia.jianli.ui.activity.TemplatesActivity
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment

class DispatchClickListener(
    private val param1: Any,
    private val param2: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = param1 as HistoryListAdapter<*>
                val holder = param2 as HistoryListAdapter.ItemViewHolder
                // The position is read at click time rather than when the row was bound, so it
                // follows any moves or removals made since then.
                adapter.listener.delete(holder.bindingAdapterPosition)
            }

            1 -> {
                val adapter = param1 as ResumeAdapter
                val item = param2 as JianliSimple
                val intent = Intent(adapter.activity, EditJianliActivity::class.java)
                // Opens EditJianliActivity for this resume with extra_type fixed at 13 and the
                // resume identified by its uuid, using the activity's animated start.
                intent.putExtra(
                    "extra_type",
                    13,
                )
                intent.putExtra(
                    "extra_uuid",
                    item.uuid,
                )
                adapter.activity.startActivityWithAnimation(intent)
            }

            2 -> {
                val adapter = param1 as TemplateAdapter
                val item = param2 as TemplateInfo
                // 0 means the list is shown on the main tab and 1 means it is shown in
                // TemplatesActivity. Any other value, or a host of another class, does nothing
                // beyond nothing at all.
                when (adapter.type) {
                    0 -> {
                        adapter.fragment.trackEvent(
                            "um_event_preview_resume_from_template",
                            mapOf(
                                "name" to item.id
                            )
                        )
                        // Only a TemplateFragment host offers the resume picker; with another
                        // fragment class, only the event is recorded.
                        if (adapter.fragment is TemplateFragment) {
                            // The resumes LiveData may have no value yet; then items is null, the
                            // loop is skipped and the list stays empty.
                            val items =
                                adapter.fragment.resumeListViewModel.resumes
                                    .value
                            val list = ArrayList<SelectItem<JianliSimple>>()
                            items?.forEach {
                                // Only DISPLAY resumes become choices, each carrying the resume as
                                // its payload; for example, A (DISPLAY), B (another type) and C
                                // (DISPLAY) give choices A and C.
                                when (it.type) {
                                    JianliSimple.Type.DISPLAY -> {
                                        list.add(
                                            SelectItem(
                                                SelectItem.TYPE.ITEM,
                                                it.name,
                                                it,
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            }
                            // Cancel is added only when a real choice exists, so an empty list
                            // below means no resume can be picked.
                            if (list.isNotEmpty()) {
                                list.add(SelectItem(SelectItem.TYPE.CANCEL, "取消"))
                            }
                            if (list.isEmpty()) {
                                // 没有其他简历
                                if (adapter.activity is MainActivity) {
                                    val activity = adapter.activity as MainActivity
                                    activity.binding.viewPager.setCurrentItem(0)
                                    ToastUtils.showShort("请先创建简历", 1)
                                }
                            } else {
                                // TemplatePickCallback receives the tapped template and, later,
                                // the chosen resume; the dialog lives in the fragment's child
                                // fragment manager with an empty arguments Bundle.
                                SelectDialog(
                                    list, TemplatePickCallback(
                                        adapter,
                                        item,
                                    )
                                ).apply {
                                    arguments = Bundle()
                                }.show(
                                    adapter.fragment.childFragmentManager,
                                    SelectDialog::class.simpleName
                                )
                            }
                        }
                    }

                    1 -> {
                        adapter.fragment.trackEvent(
                            "um_event_preview_resume_by_template",
                            mapOf(
                                "name" to item.id
                            )
                        )
                        // Only a TemplatesActivity host runs this: DialogTask gets
                        // MiscTaskRunnable in mode 4 for this template and ActionRunnable in mode
                        // 0.
                        if (adapter.activity is TemplatesActivity) {
                            DialogTask.launchWithDismiss(
                                (adapter.activity as TemplatesActivity),
                                MiscTaskRunnable(
                                    item,
                                    4,
                                ),
                                ActionRunnable(adapter, item, 0),
                            )
                        }
                    }
                }
            }

            else -> {
                // Reached for every type other than 0, 1 and 2, with param1 as the sign-in
                // fragment and param2 as the privacy agreement checkbox.
                val fragment = param1 as UserCenterWeChatLoginFragment
                val agreePrivacyCb = param2 as CheckBox
                // Without agreement no request is made; an alert explains why, and its OK button
                // uses the shared WECHAT_USERS_LISTENER.
                if (!agreePrivacyCb.isChecked) {
                    AlertDialog.Builder(fragment.requireActivity()).apply {
                        setMessage(R.string.smartapp_default_style_user_center_register_error_not_agree)
                        setPositiveButton(
                            android.R.string.ok, WeChatExitClickListener.WECHAT_USERS_LISTENER
                        )
                    }.create().show()
                } else {
                    // 开启等待框
                    val loadingDialog =
                        LoadingDialog().apply {
                            show(
                                fragment.childFragmentManager,
                                "DefaultStyleLoadingDialog"
                            )
                        }
                    val activity = fragment.requireActivity()
                    // The loading dialog shown above goes into this callback, so the outcome
                    // reaches code that holds it.
                    val callback = WeChatAppIdCallback(fragment, loadingDialog)
                    try {
                        // The app id is requested for this app's package name, and the reply goes
                        // to AppIdCallback, which wraps the callback above together with the
                        // activity.
                        LoginHelper.createAccountApi(
                            activity.applicationContext
                        )
                            .requestAppId(activity.applicationContext.packageName)
                            .enqueue(
                                AppIdCallback(
                                    callback,
                                    activity,
                                )
                            )
                    } catch (throwable: java.lang.Exception) {
                        // An exception thrown while building or enqueueing the request is reported
                        // as a failed load with no id; errors that arrive after enqueue returns
                        // are not caught by this block.
                        callback.onAppIdLoaded(false, null)
                    }
                }
            }
        }
    }
}
