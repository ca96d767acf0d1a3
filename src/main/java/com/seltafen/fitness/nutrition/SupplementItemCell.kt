package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.data.DayFoodItem

/** A supplement of the day ([supplement], its quantity), shown once its document ([recipeWrap]) is read. */
data class SupplementItemCell(val supplement: DayFoodItem, var recipeWrap: FoodRecipeWrap? = null) : Cell
