package com.seltafen.fitness.modules.progress.viewmodel

/** The periods the trends are shown by. */
enum class StatsRangeType {
    STATS_WEEKLY,
    STATS_MONTHLY
}
