package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.ui.cell.Cell

/** A thin separator line, inset on the left, the right or both sides. */
data class LineSeperatorCell(
    val marginLeft: Boolean = false,
    val marginRight: Boolean = false,
    val marginBoth: Boolean = false,
) : Cell
