/*
 * Supplies the main screen's three pager pages. FragmentStateAdapter asks createFragment for a
 * fragment by position, and each call builds a new instance.
 */
package app.edit

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanbenia.jianli.ui.activity.MainActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.promo.SettingsFragment
import app.templates.ResumeListFragment
import app.templates.TemplateFragment
import com.lanbenia.jianli.R

class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    /**
     * This must match the when branches. Any position of 2 or higher falls into the settings
     * branch.
     */
    override fun getItemCount(): Int = 3

    /** 0 my resumes, 1 the template gallery as a tab (ARG_TYPE 0), 2 the settings. */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ResumeListFragment()
        1 -> TemplateFragment().apply { arguments = Bundle().apply { putInt("ARG_TYPE", 0) } }
        else -> SettingsFragment(R.layout.fragment_settings)
    }
}
