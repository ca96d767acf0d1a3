package com.seltafen.fitness.nutrition.activities

import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.nutrition.adapters.CategoryPagerAdapter
import com.seltafen.fitness.nutrition.adapters.FoodQuerySearchPagerAdapter
import com.seltafen.fitness.ui.cell.Cell

// The category's foods are known: its tabs are laid out (again when the meal plan tab comes or goes).
internal class NutritionCategoryActivityOnCreateClosure1x1x2x1(
    private val binding: ActivityNutritionCategoryBinding,
    private val activity: NutritionCategoryActivity
) : (List<Cell>) -> Unit {
    override fun invoke(cells: List<Cell>) {
        val adapter = binding.pager.adapter
        if (adapter !is FoodQuerySearchPagerAdapter &&
            (adapter !is CategoryPagerAdapter || adapter.itemCount != binding.tabLayout.tabCount ||
                adapter.itemCount != (if (activity.viewModel.hasSuggestedMeal()) 3 else 2))
        ) {
            activity.attachCategoryPagerAdapter()
        }
        activity.refreshSaveButton(binding.pager.currentItem)
    }
}
