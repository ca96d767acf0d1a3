package com.seltafen.fitness.modules.home.model

import com.seltafen.repository.data.Meals
import com.seltafen.repository.data.NutritionProgress

/** The nutrition card of a day: the assigned meal plan [meals] (none: no plan that day) and what was eaten. */
data class NutritionModel(
    val title: String?,
    val meals: Meals?,
    val nutritionProgress: NutritionProgress?,
)
