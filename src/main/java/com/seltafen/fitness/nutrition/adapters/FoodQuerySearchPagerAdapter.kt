package com.seltafen.fitness.nutrition.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.nutrition.fragments.FoodListFragment
import com.seltafen.fitness.nutrition.vms.FoodQuerySegment
import com.seltafen.fitness.nutrition.vms.SECTION

/** The results of a food search: the coach's foods ("Recommended") and all foods, as tabs. */
class FoodQuerySearchPagerAdapter(private val segment: FoodQuerySegment, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val sections = when (segment) {
        FoodQuerySegment.BOTH -> listOf(SECTION.TRAINER_FOOD, SECTION.SEARCH)
    }

    fun getQuerySegment(): FoodQuerySegment = segment

    override fun getItemCount(): Int = sections.size

    override fun createFragment(position: Int): Fragment = FoodListFragment.instance(sections[position].ordinal)
}
