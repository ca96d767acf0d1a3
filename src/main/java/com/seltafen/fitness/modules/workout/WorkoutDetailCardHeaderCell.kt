/*
 * A list cell that carries a header's set count, type and optional duration.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

/**
 * type defaults to an empty string, but callers may still pass null.
 */
class WorkoutDetailCardHeaderCell(val setsCount: Int, val type: String? = "", val duration: Int? = null) : Cell
