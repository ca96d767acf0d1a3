package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** The header of one meal of a meal plan: its name, time, calories and notes. */
data class MealHeaderCell(
    val title: String?,
    val time: String?,
    val calories: Double?,
    val notes: String?,
    val hasBackground: Boolean = false,
    val hasTopSeparator: Boolean = false
) : Cell
