package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** The description text of a detail screen; [allowTopMargin] leaves more room above it. */
data class DetailDescriptionCell(val text: CharSequence?, val allowTopMargin: Boolean = false) : Cell
