package com.seltafen.fitness.nutrition.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.nutrition.fragments.FoodListFragment
import com.seltafen.fitness.nutrition.vms.SECTION

/** The tabs of a meal category: the meal plan's foods (when the day has one), recent foods and the client's own. */
class CategoryPagerAdapter(activity: FragmentActivity, hasSuggestedMeal: Boolean) : FragmentStateAdapter(activity) {

    private val sections =
        (if (hasSuggestedMeal) listOf(SECTION.MEAL_PLAN) else emptyList()) + listOf(SECTION.RECENT, SECTION.MY_FOOD)

    override fun getItemCount(): Int = sections.size

    override fun createFragment(position: Int): Fragment = FoodListFragment.instance(sections[position].ordinal)
}
