package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Meals

/** The name and description of a day's meal plan. */
data class MealPlanTitleCell(val meal: Meals?) : Cell
