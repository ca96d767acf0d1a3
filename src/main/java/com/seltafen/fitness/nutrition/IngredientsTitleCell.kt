package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/**
 * The "Ingredients" heading of a recipe; when [servesChangeEnabled] it holds the number of servings
 * ([servesQuantity] of [serving]) the ingredients are shown for, editable when [servesChangeEditable].
 */
class IngredientsTitleCell(
    val title: String,
    val serving: String,
    val servesChangeEnabled: Boolean,
    val servesChangeEditable: Boolean,
    servesQuantity: Double,
) : Cell {
    @get:JvmName("servesQuantityValue")
    @set:JvmName("servesQuantityValue")
    var servesQuantity: Double = servesQuantity

    fun getServesQuantity(): Double = servesQuantity

    fun setServesQuantity(quantity: Double) {
        servesQuantity = quantity
    }
}
