package com.seltafen.fitness.nutrition.activities

// "No" to leaving with foods chosen: the screen stays.
internal object NutritionCategoryActivityOnCreateClosure1x1x14x1 : () -> Unit {
    override fun invoke() {
    }
}
