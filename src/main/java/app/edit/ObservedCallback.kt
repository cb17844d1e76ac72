/*
 * A single callback type serves several screens, and kind chooses how target and extra are cast
 * and used. As a dialog-result listener, kind 2 removes a preference when the user confirms. Any
 * other kind drives the reward-unlock dialog. As a LiveData observer, kind 0 fills the edit
 * activity's adapter and any other kind fills the resume list. Both observer branches dismiss
 * their loading dialog before touching the data. A wrong pairing of kind with target or extra
 * fails with a ClassCastException.
 */
package app.edit

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.dialog.ResultListener
import app.promo.SettingsPreferenceFragment
import app.promo.UnlockRewardDialog
import app.promo.LoadingDialog
import com.lanbenia.jianli.data.model.JianliSimple
import app.templates.ResumeListFragment
import app.update.AppUpdater
import app.vip.RegisterWeChatClickListener
import app.vip.PaymentFragment
import com.lanbenia.jianli.ui.activity.EditJianliActivity
import com.lanbenia.jianli.data.model.JianliPreview

class ObservedCallback(
    private val target: Any, private val extra: Any, private val kind: Int
) : Observer<Any?>, ResultListener, AppUpdater.Listener, PaymentFragment.OnResultListener {
    override fun onDialogResult(confirmed: Boolean) {
        when (kind) {
            2 -> {
                val fragment = (target as SettingsPreferenceFragment)
                val preference = (extra as Preference)
                // If the user does not confirm, the preference stays and nothing else happens.
                if (confirmed) fragment.preferenceScreen.removePreference(preference)
            }

            else -> {
                val dialog = (target as UnlockRewardDialog)
                val view = (extra as View)
                if (confirmed) {
                    // On confirm, the reward ad is requested and the view is hidden 500 ms later
                    // by a DelayedAction of kind 2.
                    dialog.adManager.showRewardAd(dialog.positionName, androidx.camera.lifecycle.b_2(dialog, 4))
                    view.postDelayed(
                        DelayedAction(view, 2), 500
                    )
                } else {
                    // On cancel, the dialog closes and the unlock listener is still told true.
                    dialog.dismiss()
                    dialog.unlockListener.onResult(true)
                }
            }
        }
    }

    /**
     * Ignores kind: target and extra are always cast to PaymentFragment and LoadingDialog. The
     * alert appears only on failure.
     */
    override fun onResult(success: Boolean, message: String?) = with(target as PaymentFragment) {
        val d = extra as LoadingDialog
        d.dismiss()
        if (!success) {
            val b = AlertDialog.Builder(requireActivity())
            b.setMessage(message)
            b.setPositiveButton(android.R.string.ok, RegisterWeChatClickListener.WECHAT_USERS)
            val alertDialog = b.create()
            alertDialog.show()
        }
    }

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val dialog = (target as app.dialog.LoadingDialog)
                val a = (extra as EditJianliActivity)
                // The cast allows null, and null is checked before the list is used, so a null
                // emission only dismisses the dialog.
                val list = data as List<*>?
                dialog.dismiss()
                if (list != null) {
                    a.adapter.submitList(list as List<JianliPreview>)
                    a.adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val prevDialog = (target as app.dialog.LoadingDialog)
                val resumeListFragment = (extra as ResumeListFragment)
                val resumes = data as List<*>?
                prevDialog.dismiss()
                if (resumes == null) return
                // A non-null empty list shows the empty layout. A null list has already returned
                // above and leaves both the layout and the adapter unchanged.
                resumeListFragment.binding.emptyLayout.visibility = if (resumes.isEmpty()) View.VISIBLE else View.GONE
                resumeListFragment.adapter.dateSet = resumes as MutableList<JianliSimple>
                resumeListFragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
