package com.seltafen.fitness.ui.cell

/** Told when the user changed the values a row holds. */
interface OnCellUpdateListener {
    fun onCellUpdated(cell: Cell)

    /** The row at [position] changed. */
    fun onCellUpdated(position: Int, cell: Cell) = onCellUpdated(cell)
}
