package com.seltafen.fitness.nutrition.activities

// "Yes" to leaving with foods chosen: the screen closes without adding them.
internal class NutritionCategoryActivityOnCreateClosure1x1x14x2(private val activity: NutritionCategoryActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
