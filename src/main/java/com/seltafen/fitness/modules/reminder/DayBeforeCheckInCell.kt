package com.seltafen.fitness.modules.reminder

/** The "remind me the day before" switch of a reminder. */
data class DayBeforeCheckInCell(val enabled: Boolean) : ReminderCell
