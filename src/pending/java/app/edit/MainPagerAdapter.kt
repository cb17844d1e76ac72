package app.edit

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanbenia.jianli.ui.activity.MainActivity

class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    /**
     * Always three pages, at positions 0 to 2.
     */
    override fun getItemCount(): Int = 3
}
