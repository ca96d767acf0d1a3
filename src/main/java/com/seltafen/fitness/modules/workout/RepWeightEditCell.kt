package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExerciseMeta

/**
 * One logged set of an exercise being edited: its values in the user's units as typed ([primaryValue] reps,
 * seconds …; [secondaryValue] the weight), the exercise or alternative it was done with ([altIndex] in the
 * choices), and whether it is marked to be deleted.
 */
class RepWeightEditCell(
    var setIndex: Int,
    val exMeta: ExerciseMeta,
    var primaryValue: String,
    var secondaryValue: String,
    var altIndex: Int,
    val altNames: List<String>,
    var markedForDeletion: Boolean = false,
) : Cell
