package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.modules.grocery.model.GroceryViewModes

/** A way of choosing the dates of the list, with the dates it gives (yyyyMMdd; empty while unchosen). */
data class GroceryModeCell(
    val mode: GroceryViewModes,
    val title: String,
    val startDate: String,
    val endDate: String,
    val isSelected: Boolean
) : GroceryCell
