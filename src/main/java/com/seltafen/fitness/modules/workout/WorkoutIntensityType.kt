package com.seltafen.fitness.modules.workout

// The intensity a workout is set to (Workout.intensity).
enum class WorkoutIntensityType(val key: String) {
    LOW("low"),
    MODERATE("moderate"),
    HIGH("high");

    companion object {
        fun fromKey(key: String): WorkoutIntensityType? = values().firstOrNull { it.key == key }
    }
}
