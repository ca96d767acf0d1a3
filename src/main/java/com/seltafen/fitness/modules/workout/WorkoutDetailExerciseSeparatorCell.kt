/*
 * A separator cell with optional notes text and a line flag.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

/**
 * showVerticalLine defaults to true, so callers pass false only to hide the line. notes may be
 * null.
 */
class WorkoutDetailExerciseSeparatorCell(val notes: String?, val showVerticalLine: Boolean = true) : Cell
