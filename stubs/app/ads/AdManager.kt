package app.ads

import android.app.Activity
import android.view.ViewGroup

/**
 * Stand-in for the maker's ad module (and the ad SDK behind it): no ad ever loads or shows.
 * Banners stay empty, show() answers false, no reward ad is ever available, and no listener is
 * ever called back by an ad.
 */
class AdManager {

    fun init(activity: Activity) {}

    /** Leaves the container empty. */
    fun showBanner(position: String, container: ViewGroup?) {}

    fun loadBanner(position: String, container: ViewGroup?) {}

    /** No popup to show. */
    fun show(position: String, listener: Any?): Boolean = false

    /** No reward ad to show; the listener is never rewarded. */
    fun showRewardAd(position: String, listener: Any?): Boolean = false

    fun hasRewardAd(position: String): Boolean = false

    fun destroy() {}

    companion object {
        fun preload(position: String, listener: Any?) {}

        fun show(position: String, listener: Any?): Boolean = false

        fun showBanner(position: String, container: ViewGroup?) {}
    }
}
