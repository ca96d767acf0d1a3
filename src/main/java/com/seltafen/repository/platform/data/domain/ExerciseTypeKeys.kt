package com.seltafen.repository.platform.data.domain

/** The measures an exercise's progress is kept in. */
enum class ExerciseTypeKeys(val value: String) {
    DURATION("duration"),
    REPS("reps"),
    WEIGHT("weight"),
    DISTANCE("distance"),
    METERS("meters"),
    CALS("cals"),
    PACE("pace")
}
