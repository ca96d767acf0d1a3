package com.seltafen.fitness.ui.data

/** The plan notices the home screen keeps on top until they no longer apply. */
enum class StickyNotificationType {
    PLAN_SUB_OVERDUE,
    PLAN_EXPIRED,
    PLAN_SUB_EXPIRING,
    PLAN_EXPIRING,
}
