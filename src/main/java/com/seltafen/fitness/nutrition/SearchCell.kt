package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** Offers to search the food database for [query]. */
data class SearchCell(val query: String) : Cell
