package com.seltafen.fitness.modules.workout

// When a workout group rests (WOGroup.restAfter): after each set or after each exercise.
enum class RestAfter(val value: String) {
    SET("set"),
    EXERCISE("exercise"),
}
