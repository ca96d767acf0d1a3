package com.seltafen.fitness.modules.grocery.model

/** How the dates of the grocery list are chosen: the plan's week of the selected day, or a range picked. */
enum class GroceryViewModes {
    CURRENT_WEEK,
    CUSTOM_RANGE
}
