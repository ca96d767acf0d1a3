package com.seltafen.repository.platform.data.domain

/** Where a workout was started from (the `source` of its day-wise record). */
enum class WorkoutSource(val value: String) {
    EXPLORE("explore"),
    MANUAL("manual"),
    SCHEDULE("schedule")
}
