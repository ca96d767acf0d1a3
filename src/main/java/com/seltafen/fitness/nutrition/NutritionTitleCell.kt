package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The "Nutrition" heading of a food, with the serving it is for. */
data class NutritionTitleCell(
    val servingQty: Double,
    val servingQtyUnit: String,
    val servingSize: Double,
    val servingUnit: String,
) : Cell
