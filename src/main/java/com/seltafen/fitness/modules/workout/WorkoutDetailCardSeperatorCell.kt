/*
 * A separator cell described by a single height value.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

/**
 * The height is stored exactly as given, and any Int is accepted.
 */
class WorkoutDetailCardSeperatorCell(val height: Int) : Cell
