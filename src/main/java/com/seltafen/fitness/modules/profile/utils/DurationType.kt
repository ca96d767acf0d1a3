package com.seltafen.fitness.modules.profile.utils

/** The unit a plan's or a schedule's duration is counted in (the values stored with plans and packs). */
enum class DurationType(val value: String) {
    DAYS("days"),
    WEEK("weeks"),
    MONTH("months"),
}
