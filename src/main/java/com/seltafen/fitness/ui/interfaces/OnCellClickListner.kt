package com.seltafen.fitness.ui.interfaces

import com.seltafen.fitness.ui.cell.Cell

/** Told when the user taps a row. */
interface OnCellClickListner {
    fun onCellClick(cell: Cell)
}
