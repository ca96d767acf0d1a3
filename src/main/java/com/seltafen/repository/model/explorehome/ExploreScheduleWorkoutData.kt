package com.seltafen.repository.model.explorehome

import com.squareup.moshi.Json
import java.io.Serializable

// One day of a program: its main workout (or meal plan), the other ones of the day, and whether it is
// optional (w_opt), a rest day, or shows the workout's tags.
data class ExploreScheduleWorkoutData(
    @Json(name = "main") val main: ExploreScheduleWorkout? = null,
    @Json(name = "other") val other: List<ExploreScheduleWorkout>? = null,
    @Json(name = "w_opt") val w_opt: Boolean? = null,
    @Json(name = "rest") val rest: Boolean? = null,
    @Json(name = "tags") val tags: Boolean? = null,
) : Serializable
