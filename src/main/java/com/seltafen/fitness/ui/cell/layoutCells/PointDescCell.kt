package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.ui.cell.Cell

/** One numbered point of a description. */
data class PointDescModel(val pointNumber: Int, val desc: String?)

/** A row showing one numbered point; the [lastItem] draws no line under it. */
data class PointDescCell(val pointDescModel: PointDescModel, val lastItem: Boolean = false) : Cell
