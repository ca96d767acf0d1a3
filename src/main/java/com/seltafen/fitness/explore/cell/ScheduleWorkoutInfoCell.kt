package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkoutData

/** A workout day of a program ([weekNo], [dayTitle]) with its workouts ([scheduleWorkout]). */
data class ScheduleWorkoutInfoCell(
    val dayTitle: String?,
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val isLock: Boolean,
    val scheduleWorkout: ExploreScheduleWorkoutData?,
    val weekNo: Int,
    val programMeta: ProgramMeta?,
) : Cell {
    @JvmName("locked")
    fun isLock(): Boolean = isLock
}
