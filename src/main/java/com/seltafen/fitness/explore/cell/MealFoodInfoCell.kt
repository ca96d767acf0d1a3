package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** A food row of a meal plan that its screens hear taps on (MealPlanDetailAdapter.MealPlanDetailInteractionListener). */
class MealFoodInfoCell : Cell
