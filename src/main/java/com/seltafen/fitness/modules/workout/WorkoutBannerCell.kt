package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

class WorkoutBannerCell(
    val imageUrl: String,
    val noMedia: Boolean = false,
) : Cell
