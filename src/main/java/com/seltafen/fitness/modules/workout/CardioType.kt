package com.seltafen.fitness.modules.workout

// The kinds of cardio workout (Workout.subType).
enum class CardioType(val value: String) {
    LISS("liss"),
    HIIT("hiit"),
}
