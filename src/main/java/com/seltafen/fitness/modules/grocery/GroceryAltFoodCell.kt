package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.modules.grocery.model.GroceryAltFood

/** One of the alternative foods of a meal ([id] names the meal's choice), [isSelected] when it is the one bought for. */
data class GroceryAltFoodCell(
    val id: String,
    val food: GroceryAltFood,
    val isSelected: Boolean,
    val isLastFood: Boolean
) : GroceryCell
