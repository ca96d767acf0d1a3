package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** The title row of a detail screen (program, meal program, meal plan); [isSubTitle] draws it smaller. */
data class DetailTitleCell(val text: CharSequence?, val isSubTitle: Boolean = false) : Cell
