package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.modules.home.model.WaterModel
import com.seltafen.fitness.ui.cell.Cell

/** The water card of the day, [width] wide, drawn with the coach's card pattern when [showsHomeCardPattern]. */
data class WaterCell(val water: WaterModel, val width: Int, val showsHomeCardPattern: Boolean = true) : Cell
