/*
 * Handles page changes on the nutrition category pager. It stores the selected page on the
 * activity and refreshes the save button.
 */
package com.seltafen.fitness.nutrition.activities

import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.nutrition.adapters.CategoryPagerAdapter

class NutritionCategoryActivityAttachCategoryPagerAdapterClosure1x3(
    private val binding: ActivityNutritionCategoryBinding,
    private val activity: NutritionCategoryActivity
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The position is stored only when the pager holds a CategoryPagerAdapter whose item count
        // matches the tab count, for example 3 tabs for 3 pages. The save button is refreshed in
        // every case.
        if (binding.pager.adapter is CategoryPagerAdapter && binding.tabLayout.tabCount == activity.categoryPagerAdapter.itemCount)
            activity.categoryPagerItemPosition = position
        activity.refreshSaveButton(position)
    }
}
