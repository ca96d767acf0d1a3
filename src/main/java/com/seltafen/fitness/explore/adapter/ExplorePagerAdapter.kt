package com.seltafen.fitness.explore.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.explore.HomeExploreFragment
import com.seltafen.repository.data.ExploreConfig

/** The explore tabs, one HomeExploreFragment per tab config. */
class ExplorePagerAdapter(fragment: Fragment, private val tabList: List<ExploreConfig>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment = HomeExploreFragment.newInstance(tabList[position])

    fun getPagerItem(position: Int): ExploreConfig? = tabList.getOrNull(position)
}
