package com.luck.picture.lib

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.ActivityRoutes
import app.vip.PaymentFragment

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 4 log in, 5 the privacy page, 6 contact us.
 */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                // Contact for VIPs: the phones and the email of the app's company settings.
                val fragment = target as PaymentFragment
                val config = ActivityRoutes.config
                val message = fragment.getString(com.lanbenia.jianli.R.string.smartapp_default_style_about_contact_phone) +
                    "：" + config.contactPhone + ", " + config.contactPhoneAlt + "\n" +
                    fragment.getString(com.lanbenia.jianli.R.string.smartapp_default_style_about_contact_email) +
                    "：" + config.contactEmail
                AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(com.lanbenia.jianli.R.string.smartapp_default_style_vip_center_contact_us)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
