package com.seltafen.fitness.ui.progress.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.seltafen.fitness.modules.progress.viewmodel.StatsTabModel
import com.seltafen.fitness.ui.progress.stats.StatsFragment

/** A trends page per week or month of the plan, oldest first. */
class StatsPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = mutableListOf<StatsTabModel>()

    fun setData(list: List<StatsTabModel>) {
        tabs.clear()
        tabs.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = StatsFragment.newInstance(tabs[position])

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs.getOrNull(position)?.tabTitle

    // pages of another range are made anew
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
