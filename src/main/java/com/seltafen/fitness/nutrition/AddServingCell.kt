package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Serving

/**
 * How much of [food] to log and where: [quantity] × [serving] in the meal [category] (one of [categories], key to
 * label). [isUpdate] when the food is logged already (save or remove it), else it is added.
 */
class AddServingCell(
    val food: Food,
    var category: String,
    var serving: Serving?,
    var quantity: Double,
    val categories: LinkedHashMap<String, String>,
    val isUpdate: Boolean,
) : Cell {
    /** The servings to pick from. */
    var servings: List<Serving> = food.servings()
}
