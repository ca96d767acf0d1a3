package com.seltafen.fitness.modules.checkin.utils

/** Where the user stands with the check-in the plan asks for. */
enum class CheckInState {
    NEXT_ENTRY_DUE,
    CURRENT_OVERDUE
}
