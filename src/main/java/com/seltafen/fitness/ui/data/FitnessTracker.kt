package com.seltafen.fitness.ui.data

/** The fitness trackers the app connects to; [value] is how the user's profile lists them. */
enum class FitnessTracker(val value: String) {
    GOOGLE_FIT("google_fit"),
    FITBIT("fitbit"),
}
