package com.seltafen.fitness.ui.data

/** The cards of the progress screen. */
enum class ProgressViewType {
    MEASUREMENT,
    COMPARE_PHOTOS,
    NUTRITION,
    WORKOUTS,
}
