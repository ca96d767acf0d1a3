package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// A further title inside a cardio card; rightCell: a bar below it leads to the next value.
data class CardioCardFooterCell(val footer: String?, val rightCell: Boolean) : Cell {
    val title get() = footer
    val showBelowBar get() = rightCell
}
