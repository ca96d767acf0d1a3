package com.seltafen.fitness.ui.data

/** The activity figures a fitness tracker gives the home and stats screens. */
enum class ActivityViewType {
    DISTANCE_TRAVELLED,
    STEPS,
    FLIGHTS_CLIMBED,
    MOVE_MINUTES,
    ENERGY_BURNED,
}
