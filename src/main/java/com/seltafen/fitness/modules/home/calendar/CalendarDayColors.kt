package com.seltafen.fitness.modules.home.calendar

/** The dot under a calendar day (its ordinal is what the dot lists hold). */
enum class CalendarDayColors {
    REST_DAY,
    NO_WORKOUT,
    NOT_STARTED,
    NOT_COMPLETED,
    COMPLETED,
    PARTIAL,
}
