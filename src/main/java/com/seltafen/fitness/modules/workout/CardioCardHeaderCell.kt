package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// The first title of a cardio card; footer: a bar follows it.
data class CardioCardHeaderCell(val header: String?, val footer: Boolean = false) : Cell {
    val title get() = header
    val showBar get() = footer
}
