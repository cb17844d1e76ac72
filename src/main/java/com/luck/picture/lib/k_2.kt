/*
 * Serves as five listener interfaces at once. Each method casts target to the one screen type it
 * serves, so an instance must be handed only to the listener that matches its target. Tabs take
 * their titles from MainActivity's strings, and the about entry starts SmartFragmentActivity with
 * AboutFragment. A plan click re-marks the selection in PaymentFragment's config, and a sign-out
 * result closes the dialog and possibly the activity. Only onResult tests the target's type; the
 * other methods throw ClassCastException on a wrong target.
 */
package com.luck.picture.lib

import android.content.Intent
import androidx.preference.Preference
import app.promo.AboutFragment
import app.promo.SettingsPreferenceFragment
import com.draveto.module.smartapp.base.SmartFragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanbenia.jianli.ui.activity.MainActivity
import app.base.BaseSmartActivity
import app.pay.config.VipItem
import app.promo.PayDialog
import app.vip.PaymentFragment
import app.vip.VipAdapter
import androidx.fragment.app.DialogFragment
import app.account.LoginHelper
import com.draveto.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment

/**
 * Callback shared by several screens; what it does depends on the type of [target]: the main
 * screen's tab titles, the about entry of the settings, the VIP plan list, the sign-out result and
 * the pay dialog's result.
 */
class k_2(@JvmField val target: Any?) : TabLayoutMediator.TabConfigurationStrategy,
    Preference.OnPreferenceClickListener, VipAdapter.OnVipItemClickListener, PayDialog.PayDialogCallback,
    LoginHelper.SignOutListener {

    /** The loading dialog the sign-out shows; its result closes it. */
    @JvmField
    var dialog: DialogFragment? = null

    /**
     * Only onSignedOut reads dialog, so only that use needs this constructor; otherwise dialog
     * stays null.
     */
    constructor(target: Any?, dialog: DialogFragment?) : this(target) {
        this.dialog = dialog
    }

    /** MainActivity's tabs: my resumes, templates, settings. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as MainActivity
        // Every position past 1 gets the settings title, so a fourth tab would read the same.
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.my_jianli
                1 -> R.string.main_tab_templates
                else -> R.string.main_tab_settings
            }
        )
    }

    /** The settings' about entry: AboutFragment in SmartFragmentActivity. */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as SettingsPreferenceFragment
        val activity = fragment.requireActivity()
        val intent = Intent(activity, SmartFragmentActivity::class.java)
        intent.putExtra("extra_fragment_class_name", AboutFragment::class.java.name)
        activity.startActivity(intent)
        // Returning true marks the click as handled.
        return true
    }

    /** The VIP center's plan list: the clicked plan becomes the only selected one. */
    override fun onItemClick(item: VipItem) {
        val fragment = target as PaymentFragment
        for (vipItem in fragment.config.vipList) {
            // Identity (===), not equality, decides the match, so only the clicked instance ends
            // up selected. Clicking the second of three plans leaves false, true, false.
            vipItem.selected = vipItem === item
        }
        // The whole list is redrawn because the previously selected row could be anywhere.
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onResult(result: Boolean) {
        // A target that is not an UnlockCallback makes this method a no-op rather than a cast
        // failure.
        when (target) {
            // The pay dialog's result: unlocks only when the user paid.
            is BaseSmartActivity.UnlockCallback -> if (result) target.onUnlocked()
        }
    }

    /** The sign-out result of the personal info screen: signed out, the user center closes. */
    override fun onSignedOut(success: Boolean) {
        val fragment = target as UserCenterPersonalInfoFragment
        // The dialog is dismissed before the check, so a failed sign-out also closes the loading
        // dialog and leaves the screen open.
        dialog?.dismiss()
        if (success) {
            fragment.requireActivity().finish()
        }
    }
}
