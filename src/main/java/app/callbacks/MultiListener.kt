/*
 * Implements several listener interfaces in one class. Each callback casts target to the object it
 * serves, and only onPreferenceClick branches on kind. The callbacks cover finishing a loading
 * screen by configuring and initialising ad banners, accepting content committed by an input
 * method into a view, two settings entries that open payment or the privacy policy, and a retry
 * that reopens creation in a ResumeAdapter.
 */
package app.callbacks

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.preference.Preference
import app.ads.AdBannerManagerProvider
import app.adapter.ResumeAdapter
import androidx.core.view.ContentInfoCompat as ReceivedContent
import androidx.core.view.ViewCompat as ViewContentSupport
import app.edit.DispatchingCallback
import app.util.ActivityHelper
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener as CommitContentListener
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContent
import common.BaseLayoutFragment
import app.pay.config.UserPrefs
import app.promo.PrivacySettingsFragment.PrivacyPreferenceFragment
import app.promo.SettingsPreferenceFragment
import app.prefs.PrivacyPrefs
import app.vip.PaymentFragment
import com.draveto.module.smartapp.base.SmartFragmentActivity
import com.draveto.module.smartapp.style.defaultstyle.StartLoadingFragment

class MultiListener(@JvmField val target: Any?, @JvmField val kind: Int) : CommitContentListener, BaseLayoutFragment.RetryListener, Preference.OnPreferenceClickListener, StartLoadingFragment.LoadingResultListener {
    override fun onResult(success: Boolean) {
        val fragment = target as StartLoadingFragment
        // Failure does nothing. On success, ads are set up only while the fragment still has a
        // context.
        if (success) {
            val callback = DispatchingCallback(fragment, 4)
            val context = fragment.context
            if (context != null) {
                var adsDisabled: Boolean
                // If reading the activity's intent throws, for example because requireActivity
                // finds no activity, ads count as not disabled.
                try {
                    adsDisabled = fragment.requireActivity().intent.getBooleanExtra("'disable_ads'", false)
                } catch (e: Exception) {
                    adsDisabled = false
                }
                // Ads are enabled only when the user has no valid VIP, the ads_enabled preference
                // (default true) is on, and the launch intent does not disable them; otherwise
                // they are disabled for this context. Either way, the provider is then initialised
                // with a LifecycleCallbackHub that wraps the DispatchingCallback.
                if (!UserPrefs.isVipValid(context) &&
                    PrivacyPrefs.getBoolean(context, "ads_enabled", true) &&
                    !adsDisabled
                ) {
                    AdBannerManagerProvider.enableAds()
                } else {
                    AdBannerManagerProvider.disableAds(context)
                }
                AdBannerManagerProvider.getInstance().init(context, LifecycleCallbackHub(callback, 7))
            }
        }
    }

    override fun onCommitContent(content: InputContent, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // Flag bit 1 asks for read permission on the content URI. On API 25 and above that
        // permission is requested first, and if the request throws, the commit is refused by
        // returning false.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                content.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            // The platform InputContentInfo goes into a new or copied Bundle, so the caller's
            // bundle is never modified.
            val inputContentInfo = content.unwrap() as InputContentInfo
            if (extras == null) {
                extras = Bundle()
            } else {
                extras = Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // Wraps the committed URI and its description in a single-item ClipData, then adds the
        // link URI and extras.
        val clipData = ClipData(content.description, ClipData.Item(content.contentUri))
        val builder: ReceivedContent.Builder = if (sdkInt >= 31) {
            ReceivedContent.Builder(clipData, 2)
        } else {
            ReceivedContent.Builder(clipData, 2)
        }
        builder.setLinkUri(content.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever content the view did not consume. A null result
        // means all of it was taken, so the commit reports success.
        return if (ViewContentSupport.performReceiveContent(view, builder.build()) == null) true else false
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Kind 4 opens PaymentFragment, hosted by class name in SmartFragmentActivity; any other
        // kind opens the privacy policy.
        when (this.kind) {
            4 -> {
                val fragment = this.target as SettingsPreferenceFragment
                val activity = fragment.requireActivity()
                val intent = Intent(activity, SmartFragmentActivity::class.java)
                intent.putExtra("extra_fragment_class_name", PaymentFragment::class.java.name)
                activity.startActivity(intent)
            }
            else -> {
                val fragment = this.target as PrivacyPreferenceFragment
                ActivityHelper.openPrivacyPolicy(fragment.requireActivity())
            }
        }

        // Returning true marks the click as handled for every kind.
        return true
    }
    /**
     * Retry ignores kind and always reopens the create flow through the adapter.
     */
    override fun retry() {
        val adapter = target as ResumeAdapter
        adapter.openCreate()
    }
}
