package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.DayGroup

/** The heading of a meal plan's category ([tagValue]): its time, notes and calories. */
data class MealPlanHeaderCell(val tagValue: String, val mealGroup: DayGroup, val mealGroupMeta: DayGroup? = null) : Cell
