package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.modules.home.model.WorkoutModel
import com.seltafen.repository.data.Workout
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkout

/** A workout of an explore schedule as the workout cards show it. */
fun toWorkoutModel(item: ExploreScheduleWorkout): WorkoutModel {
    item.updateThumbnail()
    val workout = Workout(
        id = item.id,
        type = item.type,
        name = item.title,
        name_locales = item.title_locales,
        altName = item.alt_name,
        altColor = item.alt_color,
        thumbnail = item.thumbnail,
        duration = item.duration,
        targetArea = item.target_area,
        isSingleVideo = item.isSingleVideo,
    )
    return WorkoutModel(item.titleLocalized, workout)
}
