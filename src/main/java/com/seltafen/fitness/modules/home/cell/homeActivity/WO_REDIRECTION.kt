package com.seltafen.fitness.modules.home.cell.homeActivity

/**
 * Where an empty workout card leads: to pick a program ([PROGRAM]) or a workout ([WORKOUT]) now, or, when the
 * next schedule starts later, to what comes then ([PROGRAM_FUTURE], [WORKOUT_FUTURE]).
 */
enum class WO_REDIRECTION {
    PROGRAM,
    WORKOUT_FUTURE,
    PROGRAM_FUTURE,
    WORKOUT,
}
