package com.seltafen.fitness.nutrition

/** How a coach lets ingredients follow the servings: by the quantity logged, or by the recipe's serves. */
enum class IngredientMode(val value: String) {
    QUANTITY("quantity"),
    SERVES("serves"),
}
