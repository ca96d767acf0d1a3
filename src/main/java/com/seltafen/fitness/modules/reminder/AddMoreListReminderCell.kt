package com.seltafen.fitness.modules.reminder

/** The "+ Add more" row under the custom reminders of the list. */
data class AddMoreListReminderCell(val name: String) : ReminderCell
