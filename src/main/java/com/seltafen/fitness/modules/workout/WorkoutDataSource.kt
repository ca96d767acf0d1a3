package com.seltafen.fitness.modules.workout

// What the workout detail waits for before it builds its list.
enum class WorkoutDataSource {
    DAYWISE_PROGRESS,
    WORKOUT,
}
