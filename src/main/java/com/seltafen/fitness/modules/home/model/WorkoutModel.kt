package com.seltafen.fitness.modules.home.model

import android.os.Parcelable
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutSourceBucket
import com.seltafen.repository.data.Workout
import kotlinx.parcelize.Parcelize

/**
 * A workout as the home cards show it: its [title], the [workout], how much of it is done
 * ([workoutProgressPercent], 0–100) and which of the day's lists it comes from ([sourceBucket]).
 */
@Parcelize
data class WorkoutModel(
    val title: String?,
    val workout: Workout?,
    var workoutProgressPercent: Double = 0.0,
    val sourceBucket: WorkoutSourceBucket? = null,
) : Parcelable
