/*
 * Shows a category title in the header and on the save button, so "Lunch" gives "Add to Lunch".
 */
package com.seltafen.fitness.nutrition.activities

import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding

internal class NutritionCategoryActivityOnCreateClosure1x1x2x2(
    private val binding: ActivityNutritionCategoryBinding,
    private val activity: NutritionCategoryActivity
) :
    (String) -> Unit {
    override fun invoke(ct: String) {
        binding.tvHeaderText.text = ct
        binding.saveFoodItems.text = "Add to " + ct
        // Refreshes the save button for the current pager page.
        activity.refreshSaveButton(binding.pager.currentItem)
    }
}
