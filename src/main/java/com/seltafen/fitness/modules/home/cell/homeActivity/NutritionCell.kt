/*
 * Carries optional meal data and a width into a home cell; of its four flags, only
 * showsHomeCardPattern defaults to true.
 */
package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.modules.home.model.NutritionModel
import com.seltafen.fitness.ui.cell.Cell

data class NutritionCell(val meals: NutritionModel?, val firstElement: Boolean = false, val width: Int, val showsHomeCardPattern: Boolean = true, val showCalcTargetView: Boolean = false, val showExploreNutritionView: Boolean = false) : Cell
