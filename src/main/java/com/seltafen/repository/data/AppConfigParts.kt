package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Onboarding settings of the trainer's app config.
data class OBConfig(
    @get:PropertyName("shows_ob_badge") @set:PropertyName("shows_ob_badge") var showsObBadge: Boolean? = null,
    @get:PropertyName("skippable") @set:PropertyName("skippable") var skippable: Boolean? = null,
)

// Nutrition settings of the trainer's app config.
data class NutritionConfig(
    @get:PropertyName("macro_only") @set:PropertyName("macro_only") var macroOnly: Boolean? = null,
    @get:PropertyName("show_macros") @set:PropertyName("show_macros") var showMacros: Boolean? = null,
    @get:PropertyName("show_extra_calories") @set:PropertyName("show_extra_calories") var showExtraCalories: Boolean? = null,
)

// Images shown where an explore item has none.
data class FallBackImages(
    @get:PropertyName("workout") @set:PropertyName("workout") var workoutImage: String? = null,
    @get:PropertyName("nutrition") @set:PropertyName("nutrition") var nutritionImage: String? = null,
)
