/*
 * Lists the home screen view kinds, each paired with a fixed lowercase string value.
 */
package com.seltafen.fitness.ui.data

enum class HomeViewType(val value: String) {
    LIVE_SESSION("live_session"),
    WORKOUT("workout"),
    NUTRITION("nutrition"),
    WATER("water"),
    ACTIVITY("activity"),
    LOG_WORKOUT("log_workout"),
    LOGGED_WORKOUT("logged_workout")
}
