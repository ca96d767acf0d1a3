package com.seltafen.fitness.ui.cell

/** Told when the user picks a row. */
interface OnCellSelectListener {
    fun onCellSelected(cell: Cell)
}
