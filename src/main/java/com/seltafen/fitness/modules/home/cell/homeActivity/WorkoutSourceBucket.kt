package com.seltafen.fitness.modules.home.cell.homeActivity

/** Which list of a plan day a workout comes from: the schedule's (wa) or the coach's additions (wb). */
enum class WorkoutSourceBucket {
    WA,
    WB,
}
