package com.seltafen.fitness.ui.genericCells

import com.seltafen.fitness.ui.cell.Cell

/** The line between two input rows; the one after the [lastCell] spans the whole width. */
data class UserInputSeparatorCell(val lastCell: Boolean = false) : Cell
