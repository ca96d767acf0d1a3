package com.seltafen.fitness.ui.genericCells

import com.seltafen.fitness.ui.cell.Cell

/** A list's closing button reading [buttonText]. */
data class BaseButtonCell(val buttonText: String) : Cell
