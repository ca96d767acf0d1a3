package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.modules.grocery.model.GroceryAltFood

/** An alternative food of a meal of the same day (the older alternates list). */
data class GrocerySameDayAltFoodCell(val food: GroceryAltFood, val isSelected: Boolean) : GroceryCell
