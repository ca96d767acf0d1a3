/*
 * Pairs a reminder type with its config; the schedule may be absent (null).
 */
package com.seltafen.repository.data

data class Reminder(
    val type: ReminderType,
    val config: ReminderConfig,
    val schedule: ReminderSchedule? = null
)
