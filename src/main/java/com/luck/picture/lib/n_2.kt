/*
 * Runs one of two clicks, chosen by kind. Kind 2 shows a loading view and preloads the reward ad
 * for the unlock dialog's position, and kind 1 reports the clicked row's current position to the
 * history adapter's listener. Both read extra, so they need the three-argument constructor.
 */
package com.luck.picture.lib

import android.view.View
import app.ads.AdManager
import app.edit.ObservedCallback
import app.promo.UnlockRewardDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HistoryListAdapter

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 open an education / work / project entry, 2 watch the reward ad.
 */
class n_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]: for kind 1 the clicked row's holder. */
    @JvmField
    var extra: Any? = null

    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val dialog = target as UnlockRewardDialog
                val loading = extra as View
                // The loading view stays until the reward ad has loaded; ObservedCallback then
                // shows the ad.
                loading.visibility = View.VISIBLE
                AdManager.preload(dialog.positionName, ObservedCallback(dialog, loading, 3))
            }
            1 -> {
                // The position is read at click time, so rows removed since binding are counted.
                val adapter = target as HistoryListAdapter<*>
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the row has no
                // adapter position, and that value is passed on unchanged.
                adapter.listener.onItemClick((extra as RecyclerView.ViewHolder).bindingAdapterPosition)
            }
        }
    }
}
