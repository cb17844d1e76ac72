/*
 * Hosts the main screen, where a TabLayout is linked to a ViewPager2 through TabLayoutMediator. On
 * create it preloads the exit and home-page ad slots. The home popup is shown from onResume only
 * while the activity is resumed, not finishing, and isAdReady is true. isAdReady starts false, and
 * nothing in this class sets it true. Back presses first update the exit-app rating counters kept
 * in the "rate_pref" preferences. They then show either the rate dialog or the exit ad, and the
 * default back behaviour runs only when neither is shown.
 */
package com.lanbenia.jianli.ui.activity

import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.k_2
import com.lanbenia.jianli.R
import app.base.SimpleActivity
import app.callbacks.LifecycleCallbackHub
import app.edit.MainPagerAdapter
import app.promo.RateUsDialog
import app.resume.MainViewModel
import rate.RateConfig
import databinding.MainBinding
import java.util.Date
import app.ads.AdManager

class MainActivity : SimpleActivity() {

    /**
     * Set in onResume and cleared in onPause, so showHomeAd can tell whether the screen is in the
     * foreground.
     */
    private var isResumed: Boolean = false

    var isAdReady: Boolean = false

    var mHandler: Handler = Handler()


    lateinit var binding: MainBinding

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isResumed = false
        isAdReady = false

        // The exit slot is preloaded without a callback. The home slot gets a
        // LifecycleCallbackHub.
        AdManager.preload("ad_popup_exit_app",null)
        AdManager.preload("ad_popup_home_page", LifecycleCallbackHub(this, 2))

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.tab_layout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
        if (tabLayout != null) {
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            if (viewPager != null) {
                binding = MainBinding(view as ConstraintLayout, tabLayout, viewPager)

                setContentView(binding.root)

                // Keeps up to three pages on each side of the current one alive.
                binding.viewPager.setOffscreenPageLimit(3)
                binding.viewPager.setAdapter(MainPagerAdapter(this))
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    k_2(this)
                ).attach()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBackPressed() {
        var showRateDialog = false
        // Once pref_key_rated is true, nothing is recorded and the rate dialog is never shown.
        if (!applicationContext.getSharedPreferences("rate_pref", 0).getBoolean("pref_key_rated", false)) {
            val rateConfig = RateConfig(this)
            // If no condition has this name, no count is stored and the exit ad path is taken.
            val condition = rateConfig.conditions.firstOrNull { it.name == "rate_condition_exit_app" }
            if (condition != null) {
                // record the first time and count of this event
                val prefs = applicationContext.getSharedPreferences("rate_pref", 0)
                val editor = prefs.edit()
                // The start time is written only the first time, so elapsed minutes count from the
                // first exit attempt.
                if (!prefs.contains(condition.timeKey())) {
                    editor.putLong(condition.timeKey(), Date().time)
                }
                // Bumps the stored count, for example from 2 to 3.
                editor.putInt(condition.countKey(), prefs.getInt(condition.countKey(), 0) + 1)
                editor.apply()
                if (condition.triggerCheck) {
                    // every condition must reach its count and its minimum elapsed minutes
                    showRateDialog = rateConfig.conditions.all {
                        val conditionPrefs = applicationContext.getSharedPreferences("rate_pref", 0)
                        val now = Date().time
                        // A condition with no stored time falls back to now, giving 0 elapsed, so
                        // it passes only with minMinutes 0. For example, with minCount 3 and
                        // minMinutes 10, a third press 12 minutes after the first gives 720000 ≥
                        // 600000.
                        conditionPrefs.getInt(it.countKey(), 0) >= it.minCount &&
                            now - conditionPrefs.getLong(it.timeKey(), now) >= it.minMinutes * 60000L
                    }
                }
            }
        }
        if (showRateDialog) {
            val rateUsDialog = RateUsDialog()
            rateUsDialog.show(supportFragmentManager, "rateUsDialog")
        } else {
            // When show returns true the activity stays open, and only a false result falls
            // through to the default back handling.
            if (!AdManager.show("ad_popup_exit_app",com.bytedance.sdk.openadsdk.a_2.a)) {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        showHomeAd()
    }


    override fun onPause() {
        // Cleared before super.onPause so that any later showHomeAd call returns early.
        isResumed = false
        super.onPause()
    }


    fun showHomeAd() {
        if (isFinishing) {
            return
        }
        if (!isResumed) {
            return
        }
        if (!isAdReady) {
            return
        }
        AdManager.show("ad_popup_home_page", null)

    }

    companion object {
        /** The tab shown first: my resumes. */
        const val DEFAULT_INDEX = 0
    }
}
