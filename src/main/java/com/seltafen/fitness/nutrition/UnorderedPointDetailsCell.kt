package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** A point of a product's details. */
data class UnorderedPointDetailsCell(val text: String) : Cell
