package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Ingredients

/**
 * An ingredient of a recipe, or a row of facts in two columns ([columnEnabled]); [isDefaultServing] puts the name
 * first. Amounts are shown times [servesMultiplier] (the servings chosen over those the recipe makes).
 */
class IngredientsContentCell(
    val ingredients: Ingredients,
    val columnEnabled: Boolean,
    val isDefaultServing: Boolean,
) : Cell {
    var firstElement: Boolean = false

    @get:JvmName("servesMultiplierValue")
    @set:JvmName("servesMultiplierValue")
    var servesMultiplier: Double = ingredients.perServing

    fun getServesMultiplier(): Double = servesMultiplier

    fun setServesMultiplier(multiplier: Double) {
        servesMultiplier = multiplier
    }
}
