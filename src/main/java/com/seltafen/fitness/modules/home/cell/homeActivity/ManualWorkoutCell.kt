/*
 * Wraps a single Workout so it can appear as a cell in the home list.
 */
package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Workout

data class ManualWorkoutCell(val workout: Workout) : Cell
