package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** A gap between explore sections, with an optional [title] and accent line in [colorAccent]. */
data class ExploreItemSpaceCell(
    val title: String = "",
    val colorAccent: String = "#000000",
    val drawAccent: Boolean = false
) : Cell
