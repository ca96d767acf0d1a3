package com.seltafen.fitness.ui.data

/** Where a detail screen was opened from; [value] travels in its arguments. */
enum class LaunchSource(val value: String) {
    EXPLORE("explore"),
    EXPLORE_MEAL_SCHEDULE("explore_meal_schedule"),
}
