package com.seltafen.fitness.modules.workout

// How hard a workout felt (the older 3-step feedback; WorkoutDayWise.feedback is its ordinal).
enum class WorkoutFeedback {
    EASY,
    JUST_RIGHT,
    HARD,
}
