/*
 * A Cell carrying one instruction's text along with an instructionSize value.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

class ExerciseInstructionCell(val instruction: String, val instructionSize: Int) : Cell
