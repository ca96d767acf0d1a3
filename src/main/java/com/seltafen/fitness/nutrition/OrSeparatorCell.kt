package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** Between the foods of a meal plan's group: "or" between alternatives, else a plain line. */
class OrSeparatorCell(private val or: Boolean) : Cell {
    fun isOr(): Boolean = or
}
