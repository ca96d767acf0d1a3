package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkoutData

/** A day of a meal program with its meal plan ([scheduleMeal]). */
data class ScheduleMealInfoCell(
    val dayTitle: String?,
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val isLock: Boolean,
    val scheduleMeal: ExploreScheduleWorkoutData?,
) : Cell
