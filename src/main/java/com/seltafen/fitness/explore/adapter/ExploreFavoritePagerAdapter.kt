package com.seltafen.fitness.explore.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.explore.ExploreFavoriteListFragment
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.ExploreTabType

/** The favourites tabs (workouts, recipes), one list per tab. */
class ExploreFavoritePagerAdapter(fragment: Fragment, private val tabList: List<ExploreConfig>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment = ExploreFavoriteListFragment.newInstance(
        if (tabList[position].parentKey == ExploreTabType.NUTRITION.value) ExploreEntryType.FOOD_RECIPES.value
        else ExploreEntryType.WORKOUTS.value
    )
}
