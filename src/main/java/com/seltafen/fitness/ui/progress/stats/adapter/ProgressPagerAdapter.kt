package com.seltafen.fitness.ui.progress.stats.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.ui.progress.progression.HomeProgressionFragment
import com.seltafen.fitness.ui.progress.stats.StatsPagerFragment

/** The two tabs of the progress screen: the progress hub and the trends. */
class ProgressPagerAdapter(fragment: Fragment, private val tabs: List<String>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) HomeProgressionFragment() else StatsPagerFragment()
}
