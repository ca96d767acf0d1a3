package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.DayFoodItem
import com.seltafen.repository.data.Food

/**
 * A food in a list: the food at [path] for the meal [category], as [loggedItem] when it is logged that day;
 * [height] leaves room for a divider under it. [isAdded] while chosen to add, [isMarkedForDeletion] (not null in
 * deletion mode) while chosen to delete.
 */
data class FoodItemCell(
    val path: String,
    val category: String,
    var food: Food? = null,
    var loggedItem: DayFoodItem? = null,
    val height: Boolean = false,
) : Cell {
    var isAdded: Boolean = false
    var isMarkedForDeletion: Boolean? = null

    val showDivider: Boolean get() = height
}
