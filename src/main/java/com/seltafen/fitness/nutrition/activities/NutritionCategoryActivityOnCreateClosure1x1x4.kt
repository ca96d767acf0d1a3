package com.seltafen.fitness.nutrition.activities

import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.support.utils.Visibility

// A search of all foods was asked for: its results take the pager.
internal class NutritionCategoryActivityOnCreateClosure1x1x4(
    private val binding: ActivityNutritionCategoryBinding,
    private val activity: NutritionCategoryActivity
) : (String) -> Unit {
    override fun invoke(query: String) {
        activity.hideKeyboard()
        activity.attachFoodQuerySearchPagerAdapter()
        Visibility(false, binding.saveFoodItems)
    }
}
