package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Workout

/** A workout kept offline, in the downloads list: its name, how long it is and how its download stands. */
class DownloadWorkoutCell(
    val workout: Workout,
    val title: String?,
    val subTitle: String,
    val imageUrl: String?,
) : Cell

/** The downloads list's header: its title and whether there is anything to delete. */
class WorkoutDownloadHeaderCell(val headerText: String, private val clearEnabled: Boolean) : Cell {
    fun isClearEnabled(): Boolean = clearEnabled
}
