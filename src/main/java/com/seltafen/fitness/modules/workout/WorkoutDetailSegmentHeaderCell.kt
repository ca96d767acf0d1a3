package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// The title and description of a workout group.
class WorkoutDetailSegmentHeaderCell(val title: String, val desc: String) : Cell
