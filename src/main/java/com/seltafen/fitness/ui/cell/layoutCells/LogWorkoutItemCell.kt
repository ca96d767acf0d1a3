package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.config.LogWorkoutConfig

/** One kind of workout the user can log by hand: its tag [id] and its [workoutConfig]. */
data class LogWorkoutItemCell(val id: String, val workoutConfig: LogWorkoutConfig) : Cell
