package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// The head of the mark-complete screen: the workout's name, whether tapping it picks another, and whether some
// of the workout is already done.
data class MarkCompleteHeaderCell(
    val workoutName: String,
    val isHeaderClickable: Boolean,
    val isInProgress: Boolean,
) : Cell
