package com.seltafen.fitness.ui.genericCells

import com.seltafen.fitness.ui.cell.Cell

/** A read-only row: [key] and its [value], with a [border] line under it. */
data class ListDisplayCell(val key: String, var value: String, val border: Boolean = true) : Cell
