/*
 * Dispatches a view click to one of several screens according to kind, casting owner to the type
 * that branch expects, so a mismatched owner throws ClassCastException. Branches add a hobby tag,
 * close input, ad-removal and payment dialogs, or record a radio choice in the skill dialog. Kind
 * 0 or any unmatched value navigates from the WeChat login screen to login/register.
 */
package app.ui.listener

import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import app.dialog.InputDialogFragment
import app.dialog.SkillInputDialog
import app.promo.RemoveAdsDialog
import app.vip.PayConfirmDialog
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.R
import com.lanbenia.jianli.ui.activity.InterestsActivity
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterWeChatLoginFragment
import com.zhy.view.flowlayout.TagFlowLayout

class ClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
            val activity = owner as InterestsActivity
            // Rejects once 10 interests exist, so the list holds at most 10; the input is only
            // read below the limit.
            if (activity.viewModel.interests.size >= 10) {
                ToastUtils.showShort("兴趣爱好不能超过10个")
            } else {
                val key = activity.binding.input.text.toString()
                if (key.isEmpty()) {
                    ToastUtils.showShort("请输入兴趣爱好")
                } else {
                    // The event is tracked and the field cleared only for a non-empty entry.
                    activity.trackEvent("um_event_add_hobby")
                    activity.binding.input.setText("")
                    activity.viewModel.interests.add(key)
                    // Tell the tag layout that the data changed
                    activity.adapter.notifyDataChanged()
                }
            }
        }

            2 -> {
         val dialogFragment = owner as InputDialogFragment
                // Dismisses first, allowing state loss so it does not throw after the host saved
                // its state, then notifies the optional listener.
                dialogFragment.dismissAllowingStateLoss()
                dialogFragment.listener?.cancel()
            }

            3 -> {
            val skillInputDialog = owner as SkillInputDialog
            // Only radio button clicks matter; an unchecked button or a view not among the five
            // leaves selectedIndex as it was.
            if (v is RadioButton) {
                val isChecked = v.isChecked
                when (v) {
                    skillInputDialog.binding.rm -> {
                        if (isChecked) {
                            skillInputDialog.selectedIndex = 0
                        }
                    }
                    skillInputDialog.binding.yb -> {
                        if (isChecked) {
                            skillInputDialog.selectedIndex = 1
                        }
                    }
                    skillInputDialog.binding.zw -> {
                        if (isChecked) {
                            skillInputDialog.selectedIndex = 2
                        }
                    }
                    skillInputDialog.binding.sl -> {
                        if (isChecked) {
                            skillInputDialog.selectedIndex = 3
                        }
                    }
                    skillInputDialog.binding.jt ->
                        if (isChecked) {
                            skillInputDialog.selectedIndex = 4
                        }

                }
            }
        }
            4 -> {
            val dialog: RemoveAdsDialog = owner as RemoveAdsDialog
            dialog.dismiss()
            // Dismisses before calling the optional listener with false.
            dialog.removeAdsListener?.cancelRemoveAds(false)
        }

            5 -> {
            val view: PayConfirmDialog = owner as PayConfirmDialog
            view.dismissAllowingStateLoss()
        }

            else -> {
            val fragment = owner as UserCenterWeChatLoginFragment
                // Navigates with the action id through this fragment's nav controller, passing no
                // arguments.
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_userCenterWeChatLoginFragment_to_userCenterLoginRegisterFragment, null)
        }}
    }
}
