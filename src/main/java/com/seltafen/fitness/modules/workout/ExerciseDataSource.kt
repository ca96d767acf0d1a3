package com.seltafen.fitness.modules.workout

// What the exercise detail waits for.
enum class ExerciseDataSource {
    EXERCISE,
}
