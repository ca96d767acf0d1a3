package com.seltafen.fitness.nutrition.activities

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.FoodRecipeWrap

// Keeps the foods being read observed while the screen lives.
internal object NutritionCategoryActivityOnCreateClosure1x1x1 : (Resource<FoodRecipeWrap>) -> Unit {
    override fun invoke(resource: Resource<FoodRecipeWrap>) {
    }
}
