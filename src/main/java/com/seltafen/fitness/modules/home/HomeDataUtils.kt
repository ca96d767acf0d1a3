package com.seltafen.fitness.modules.home

/** What a day of the schedule holds. */
object HomeDataUtils {

    // The kinds of workout a day can have (Workout.type), and the states of a day without one
    enum class WorkoutTypes(val value: String) {
        WORKOUT("workout"),
        CARDIO("cardio"),
        MANUAL("manual"),
        BREATH("breath"),
        FLEXIBILITY("flexibility"),
        YOGA("yoga"),
        MOBILITY("mobility"),
        REST("rest"),
        NOT_ASSIGNED("not_assigned"),
        NO_WORKOUT("no_workout"),
    }
}
