package com.seltafen.fitness.modules.reminder

/** The title over the custom reminders of the list. */
data class CustomReminderTitleCell(val title: String) : ReminderCell
