package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Macros

/**
 * What [serving] × [servingTag] ([servingSize] of [servingUnit]) of a food holds: its [macros], and their shares of
 * the calories when [macrosInPercent] gives them.
 */
data class NutritionInfoCell(
    var serving: Double,
    var servingTag: String,
    var servingSize: Double,
    val servingUnit: String,
    var macros: Macros,
    val macrosInPercent: Macros? = null,
    val hideTitle: Boolean = false,
    val hasBottomPadding: Boolean = false,
) : Cell {
    val servingQty: Double get() = serving
    val servingQtyUnit: String get() = servingTag
}
