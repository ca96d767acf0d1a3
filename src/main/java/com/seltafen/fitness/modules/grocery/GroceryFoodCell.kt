package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.modules.grocery.model.GroceryItem

/** A thing to buy, [isLastEntry] when it closes the list. */
data class GroceryFoodCell(val food: GroceryItem, val isLastEntry: Boolean) : GroceryCell
