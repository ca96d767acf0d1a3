package com.seltafen.fitness.ui.enums

/** How large the exercise card of a live workout is drawn. */
enum class ExerciseSizeMode {
    SMALL,
    MEDIUM,
    LARGE,
}
