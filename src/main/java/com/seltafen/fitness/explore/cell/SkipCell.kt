package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** The "skip" link under a program choice. */
data class SkipCell(val text: String) : Cell
