package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.ui.cell.Cell

/** The card of a day up to today to log a workout done outside the plan (running, cycling …). */
data class LogWorkoutCell(val date: String, val width: Int) : Cell
