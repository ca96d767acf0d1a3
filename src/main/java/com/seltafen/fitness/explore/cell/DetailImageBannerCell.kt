package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** The banner image on top of a detail screen. */
data class DetailImageBannerCell(val imageUrl: String) : Cell
