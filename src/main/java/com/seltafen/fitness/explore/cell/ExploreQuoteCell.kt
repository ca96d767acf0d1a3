package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** A quote of the coach between explore sections. */
data class ExploreQuoteCell(val text: String?) : Cell
