/*
 * Gives a cardio workout's duration, preferring durationV2, then duration, then 0.
 */
package com.seltafen.repository.platform.data.domain.schedule.week

fun BDCardioWorkout.duration(): Int {
    return (durationV2 ?: duration ?: 0)
}
